#!/usr/bin/env bash
# Copies src/main/java to the folder the compilers read, less the files that build/excludes.txt
# lists (paths below src/main/java; lines starting with # are comments).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$1"; mkdir -p "$1"
cd "$root/src/main/java"
find . -type f | sed 's#^\./##' | grep -vxF -f <(grep -v '^#' "$root/build/excludes.txt") | tar -cf - -T - | tar -xf - -C "$1"
