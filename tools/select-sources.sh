#!/usr/bin/env bash
# Source selection for a build that brings the first commit's files in as they compile.
#   select-sources.sh BASEDIR OUTDIR
# Copies BASEDIR/src/main/java into OUTDIR (the build's source root, compiled by kotlinc and javac), leaving out
# the files that BASEDIR/tools/left-out.txt names (paths under src/main/java; one a line; '#' starts a comment).
set -euo pipefail
BASEDIR=$(cd "$1" && pwd); mkdir -p "$2"; OUT=$(cd "$2" && pwd)
SRC="$BASEDIR/src/main/java"; LIST="$BASEDIR/tools/left-out.txt"
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$tmp/all"
{ [ -f "$LIST" ] && sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | sed '/^$/d' | sort -u; } > "$tmp/out" || true
comm -23 "$tmp/all" "$tmp/out" > "$tmp/want"
(cd "$OUT" && find . -type f | sed 's#^\./##' | sort) | comm -23 - "$tmp/want" | (cd "$OUT" && xargs -r rm -f)
while read -r f; do   # cp -p keeps the mtime, so an unchanged file stays up to date for incremental builds
  if [ ! -f "$OUT/$f" ] || [ "$SRC/$f" -nt "$OUT/$f" ] || [ "$OUT/$f" -nt "$SRC/$f" ]; then
    mkdir -p "$OUT/$(dirname "$f")"; cp -p "$SRC/$f" "$OUT/$f"
  fi
done < "$tmp/want"
echo "[select-sources] $(wc -l < "$tmp/want") of $(wc -l < "$tmp/all") files in the build, $(wc -l < "$tmp/out") left out"
