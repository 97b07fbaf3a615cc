#!/usr/bin/env bash
# Called by exec-maven-plugin in the generate-sources phase.
# Copies the sources that the build compiles into one folder: src/main/java and every library
# replacement under stubs/<library>/ (stubs/server, the backend stand-in, is test code), less the
# files listed in scripts/not-yet-built.txt (paths relative to src/main/java; the list only shrinks).
set -euo pipefail
shopt -s nullglob
BASEDIR=${1:?basedir}
OUT=${2:?output folder}
LIST=$BASEDIR/scripts/not-yet-built.txt
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASEDIR/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | { if [ -f "$LIST" ]; then grep -vxF -f "$LIST" || true; else cat; fi; } \
  | xargs -r -d '\n' cp --parents -t "$OUT"
for lib in "$BASEDIR"/stubs/*/; do
  [ "$(basename "$lib")" = server ] && continue
  cp -r "$lib." "$OUT/"
done
