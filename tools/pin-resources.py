#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each resource that res/ defines to the number that the id tables in
src/main/java/app/res/*.java give its name, so that aapt gives the ids the code uses. Run after adding resources."""
import glob, os, re, xml.etree.ElementTree as ET
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
res = os.path.join(root, 'src/main/res')
TABLES = {'ViewIds': 'id', 'LayoutIds': 'layout', 'StringIds': 'plurals',
          'DrawableIds': 'drawable', 'DrawableRes': 'animator', 'ColorRes': 'color', 'DimenRes': 'dimen',
          'ArrayRes': 'array', 'AnimRes': 'anim', 'MenuIds': 'menu'}
pins = {}
for name in TABLES:
    path = os.path.join(root, 'src/main/java/app/res', name + '.java')
    if not os.path.exists(path):
        continue
    for n, v in re.findall(r'int\s+(\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+)', open(path).read()):
        value = int(v, 0)
        if name == 'StringIds' and (value >> 16) & 0xff == 0x14:
            kind = 'string'  # StringIds holds the plurals (0x12) and then the strings (0x14)
        else:
            kind = TABLES[name]
        # A table may hold names of several kinds: the type byte of the number says which.
        pins.setdefault(n, []).append((kind, value))
TYPE_OF_BYTE = {}
for n, lst in pins.items():
    for kind, value in lst:
        TYPE_OF_BYTE.setdefault((value >> 16) & 0xff, kind)
defined = set()
VALUE_TAGS = {'string': 'string', 'plurals': 'plurals', 'color': 'color', 'dimen': 'dimen', 'array': 'array',
              'string-array': 'array', 'integer-array': 'array', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'attr': 'attr'}
for f in glob.glob(os.path.join(res, 'values*/*.xml')):
    if f.endswith('public.xml'):
        continue
    for e in ET.parse(f).getroot():
        kind = e.get('type') if e.tag == 'item' else VALUE_TAGS.get(e.tag)
        if kind and e.get('name'):
            defined.add((kind, e.get('name')))
for d in glob.glob(os.path.join(res, '*')):
    kind = os.path.basename(d).split('-')[0]
    if kind == 'values':
        continue
    for f in glob.glob(os.path.join(d, '*')):
        defined.add((kind, os.path.basename(f).split('.')[0]))
    if kind == 'layout':
        for f in glob.glob(os.path.join(d, '*.xml')):
            for m in re.findall(r'@\+id/(\w+)', open(f).read()):
                defined.add(('id', m))
rows = []
for n, lst in sorted(pins.items()):
    for kind, value in lst:
        # aapt1 keeps type 0x01 for attr, so ids of type 0x01 (AnimRes) cannot be pinned.
        if (kind, n) in defined and (value >> 16) & 0xff != 0x01:
            rows.append(f'    <public type="{kind}" name="{n}" id="0x{value:08x}" />')
rows = sorted(set(rows), key=lambda r: r.split('id="')[1])
with open(os.path.join(res, 'values/public.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pin-resources.py from app/res/*.java. -->\n<resources>\n')
    out.write('\n'.join(rows) + '\n</resources>\n')
print(len(rows), 'pinned')
