#!/usr/bin/env python3
"""Finds the sources of src/main/java that compile whole (with stubs/ and the generated R), by compiling them all and
dropping every file with an error until none is left. Writes sources.txt and sources-test.txt (what the build
compiles) and the README's list of the files left out, with the first reason javac gave. Needs a build first (mvn test-compile) for target/classes and the generated R, and the
jar classpath in the file given as argument 1 (mvn dependency:build-classpath -Dmdep.outputFile=FILE)."""
import os, re, subprocess, sys, tempfile
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
# --report PREFIX: write nothing; print the errors of the files under PREFIX (as javac gives them in the first round).
report = sys.argv[sys.argv.index('--report') + 1] if '--report' in sys.argv else None
# --target DIR: where the built library classes and generated R stand (default target/; a copy is steadier while
# another build runs).
target = sys.argv[sys.argv.index('--target') + 1] if '--target' in sys.argv else os.path.join(root, 'target')
cp = open(sys.argv[1]).read().strip() + ':' + os.path.join(target, 'classes')
src = os.path.join(root, 'src/main/java')
files = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs if f.endswith('.java'))
extra = [os.path.join(d, f) for base in [os.path.join(root, 'stubs'), os.path.join(target, 'generated-sources/aapt')] for d, _, fs in os.walk(base)
         if '/stubs/backend' not in d for f in fs if f.endswith('.java')]
keep = set(files)
# Two files that declare one class: only the first compiles.
keep.discard('ru/prideren/data/repository/ConnectionListener.2.java')
out = tempfile.mkdtemp()
printed = set()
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
    if report is not None:
        # A file's errors as they first show: some only show once the files with earlier-phase errors are out.
        for b in re.split(r'^(?=\S+\.java:\d+: error: )', r.stderr, flags=re.M):
            if b.startswith(os.path.join(src, report)) and b.split(':')[0] not in printed:
                print(f'[round {round_}] ' + b.rstrip())
        printed.update(b.split(':')[0] for b in re.split(r'^(?=\S+\.java:\d+: error: )', r.stderr, flags=re.M))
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
# Tests: the ones that compile against what is kept (with the test classpath, argument --test-cp FILE).
tsrc = os.path.join(root, 'src/test/java')
tfiles = sorted(os.path.relpath(os.path.join(d, f), tsrc) for d, _, fs in os.walk(tsrc) for f in fs if f.endswith('.java'))
tkeep = set(tfiles)
if '--test-cp' in sys.argv and tfiles:
    tcp = open(sys.argv[sys.argv.index('--test-cp') + 1]).read().strip() + ':' + os.path.join(target, 'classes') + ':' + out
    while tkeep:
        with open(os.path.join(out, 'targs'), 'w') as a:
            a.write('\n'.join(os.path.join(tsrc, f) for f in sorted(tkeep)))
        r = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-d', out + '-t',
                            '-cp', tcp, '-sourcepath', '', '-implicit:none', '@' + os.path.join(out, 'targs')], capture_output=True, text=True)
        tbad = {os.path.relpath(m, tsrc) for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M) if m.startswith(tsrc)}
        if not tbad:
            break
        tkeep -= tbad
if report is not None:
    print(f'{len(left)} would be left out; of them under {report}:', *[f for f in left if f.startswith(report)], sep='\n')
    sys.exit(0)
reasons['ru/prideren/data/repository/ConnectionListener.2.java'] = 'a second file for class ConnectionListener'
# The build compiles exactly these (a file added later waits for the next run of this tool).
with open(os.path.join(root, 'sources.txt'), 'w') as o:
    o.write(''.join(f + '\n' for f in files if f in keep))
with open(os.path.join(root, 'sources-test.txt'), 'w') as o:
    o.write(''.join(f + '\n' for f in tfiles if f in tkeep))
# Parts that nothing in the program calls: the README says so instead of giving javac's first error.
UNCALLED = {
    'ru/evtatia/': "the payment SDK's internals (bindings, DI, Kotlin files); nothing in the app calls them, and the "
                   'members it does call have a stand-in in stubs/payments-sdk',
    'crypto/': 'pieces of a JWT library that nothing calls (the account code reads its token with jose4j)',
    'jws/': 'pieces of a JWT library that nothing calls (the account code reads its token with jose4j)',
    'codec/': 'pieces of a JWT library that nothing calls (the account code reads its token with jose4j)',
    'app/numeric/': 'pieces of a JWT library that nothing calls (the account code reads its token with jose4j)',
    'retrofit2/': "minified copies of Retrofit's internals that nothing calls (the real Retrofit is on the classpath)",
    'app/flow/': "a copy of RxJava's ConnectableObservable that nothing calls",
    'app/cache/LockedWeakCache.java': 'a cache that nothing in the program uses (only a comment names it); it needs a '
                                      'sparse map class that no version of the code holds',
    'ru/prideren/englishwords/addword/ImportWordsActivity.java': 'an older variant of the CSV import that nothing '
        'starts (importing/CsvImportActivity is the one the import menu opens); it needs classes of another version',
    'ru/prideren/englishwords/word/activity/WordActivityBase.java': 'the second copy of the word-study host; the '
        'program starts WordActivity, and this copy needs classes that no version of the code holds',
}
# A left-out class that no other source names is used by nothing in the program.
texts = {f: open(os.path.join(src, f), errors='replace').read() for f in files}
for f in left:
    name = os.path.basename(f)[:-5]
    if not any(re.search(r'\b' + re.escape(name) + r'\b', t) for g, t in texts.items() if g != f):
        reasons[f] = 'nothing in the program refers to it (' + reasons.get(f, '?') + ')'
for f in left:
    for pre, why in UNCALLED.items():
        if f.startswith(pre):
            reasons[f] = why
# README: a folder whose files are all left out stands on one line.
lines, done = [], set()
dirs = sorted({os.path.dirname(f) for f in left})
for d in dirs:
    all_in = [f for f in files if os.path.dirname(f) == d]
    mine = [f for f in left if os.path.dirname(f) == d]
    pre = next((p for p in UNCALLED if (d + '/').startswith(p)), None)
    if pre and pre in done:
        continue
    if pre:
        done.add(pre)
        n = len([f for f in left if f.startswith(pre)])
        lines.append(f'- `{pre}` ({n} files): ' + UNCALLED[pre])
    elif len(mine) == len(all_in) and len(mine) > 3:
        kinds = sorted({re.sub(r' \(.*', '', reasons.get(f, '?')) for f in mine})
        lines.append(f'- `{d}/` ({len(mine)} files): ' + '; '.join(kinds)[:200])
    else:
        for f in mine:
            lines.append(f'- `{f}`: ' + reasons.get(f, '?')[:200])

readme = os.path.join(root, 'README.md')
text = open(readme).read()
head = text.split('## Files left out of the build')[0]
intro = ('## Files left out of the build\n\nEach file of the first commit that does not yet compile whole, and why (the first '
         'error javac gives). The build compiles the files that `sources.txt` lists; `tools/compile-set.py` writes both. '
         'This list only shrinks.\n\n')
open(readme, 'w').write(head + intro + '\n'.join(lines) + '\n')
print(len(left), 'left out', file=sys.stderr)
