#!/usr/bin/env bash
# Called by exec-maven-plugin in the generate-sources phase.
# Copies the sources that the build compiles into one folder: src/main/java and every library
# replacement under stubs/<library>/ (stubs/server, the backend stand-in, is test code).
set -euo pipefail
shopt -s nullglob
BASEDIR=${1:?basedir}
OUT=${2:?output folder}
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASEDIR/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | xargs -r -d '\n' cp --parents -t "$OUT"
for lib in "$BASEDIR"/stubs/*/; do
  [ "$(basename "$lib")" = server ] && continue
  cp -r "$lib." "$OUT/"
done
