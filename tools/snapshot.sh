#!/usr/bin/env bash
# Copies the project (without target/) to a scratch folder, runs the build's resource and library steps there, and
# leaves the library classes and the generated R in DEST (for tools/compile-set.py --target DEST).
set -euo pipefail
src=$(cd "$(dirname "$0")/.." && pwd)
dest=${1:?usage: snapshot.sh DEST}
work=$(mktemp -d)
tar -C "$src" --exclude=./target -cf - . | tar -C "$work" -xf -
(cd "$work" && mvn -B -q generate-sources >/dev/null)
rm -rf "$dest.new" && mkdir -p "$dest.new/generated-sources"
mv "$work/target/classes" "$dest.new/classes"
mv "$work/target/generated-sources/aapt" "$dest.new/generated-sources/aapt"
rm -rf "$dest" && mv "$dest.new" "$dest" && rm -rf "$work"
