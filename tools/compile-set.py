#!/usr/bin/env python3
"""Finds the sources of src/main/java that compile whole (with stubs/ and the generated R), by compiling them all and
dropping every file with an error until none is left. Writes left-out.txt and the README's list of left-out files with
the first reason javac gave. Needs a build first (mvn test-compile) for target/classes and the generated R, and the
jar classpath in the file given as argument 1 (mvn dependency:build-classpath -Dmdep.outputFile=FILE)."""
import os, re, subprocess, sys, tempfile
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
cp = open(sys.argv[1]).read().strip() + ':' + os.path.join(root, 'target/classes')
src = os.path.join(root, 'src/main/java')
files = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs if f.endswith('.java'))
extra = [os.path.join(d, f) for base in ['stubs', 'target/generated-sources/aapt'] for d, _, fs in os.walk(os.path.join(root, base))
         if '/stubs/backend' not in d for f in fs if f.endswith('.java')]
keep = set(files)
# Two files that declare one class: only the first compiles.
keep.discard('ru/prideren/data/repository/ConnectionListener.2.java')
out = tempfile.mkdtemp()
reasons = {}
round_ = -1
while True:
    round_ += 1
    args = ['javac', '-J-Xmx6g', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '--release', '17',
            '-d', out, '-cp', cp, '-sourcepath', '', '-implicit:none']
    with open(os.path.join(out, 'args'), 'w') as a:
        a.write('\n'.join(os.path.join(src, f) for f in sorted(keep)) + '\n' + '\n'.join(extra))
    r = subprocess.run(args + ['@' + os.path.join(out, 'args')], capture_output=True, text=True)
    bad = set()
    blocks = re.split(r'^(?=\S+\.java:\d+: error: )', r.stderr, flags=re.M)
    for b in blocks:
        m = re.match(r'(\S+\.java):\d+: error: (.*)', b)
        if not m:
            continue
        p = m.group(1)
        if p.startswith(src + '/'):
            f = os.path.relpath(p, src)
            bad.add(f)
            msg = m.group(2)
            pk = re.match(r'package (\S+) does not exist', msg)
            sym = re.search(r'^  symbol: +(\w+) (\S+)', b, re.M)
            if pk:
                why = 'missing classes (package ' + pk.group(1) + ')'
            elif msg.startswith('cannot find symbol') and sym:
                why = 'missing ' + sym.group(1) + ' ' + sym.group(2)
            else:
                why = msg
            if f not in reasons:
                reasons[f] = why if round_ == 0 else 'needs classes that are left out (' + why + ')'
        elif not p.startswith(src):
            print('ERROR OUTSIDE SOURCES: ' + p, file=sys.stderr)
    print(f'{len(keep)} compiled, {len(bad)} with errors', file=sys.stderr)
    if not bad:
        if r.returncode != 0:
            print(r.stderr[-3000:], file=sys.stderr)
        break
    keep -= bad
left = [f for f in files if f not in keep]
reasons['ru/prideren/data/repository/ConnectionListener.2.java'] = 'a second file for class ConnectionListener'
with open(os.path.join(root, 'left-out.txt'), 'w') as o:
    o.write('**/*.kt\n' + ''.join(f + '\n' for f in left))
# README: a folder whose files are all left out stands on one line.
lines, done = [], set()
dirs = sorted({os.path.dirname(f) for f in left})
for d in dirs:
    all_in = [f for f in files if os.path.dirname(f) == d]
    mine = [f for f in left if os.path.dirname(f) == d]
    if len(mine) == len(all_in) and len(mine) > 3:
        kinds = sorted({re.sub(r' \(.*', '', reasons.get(f, '?')) for f in mine})
        lines.append(f'- `{d}/` ({len(mine)} files): ' + '; '.join(kinds)[:200])
    else:
        for f in mine:
            lines.append(f'- `{f}`: ' + reasons.get(f, '?')[:200])
lines.append('- `**/*.kt` (9 files of the payment SDK): Kotlin, which this Java build does not compile; nothing in the app calls them')
readme = os.path.join(root, 'README.md')
text = open(readme).read()
head = text.split('## Files left out of the build')[0]
intro = ('## Files left out of the build\n\nEach file of the first commit that does not yet compile whole, and why (the first '
         'error javac gives). `left-out.txt` holds the same files as Ant patterns; `tools/compile-set.py` writes both. '
         'This list only shrinks.\n\n')
open(readme, 'w').write(head + intro + '\n'.join(lines) + '\n')
print(len(left), 'left out', file=sys.stderr)
