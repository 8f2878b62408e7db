#!/usr/bin/env bash
# Opens each AAR that Maven copied to target/aar, puts its classes.jar (and libs/*.jar) into
# target/classes, and makes R for the app and for each library with Debian's aapt.
# Run by the pom (antrun, generate-sources) with the project folder and the build folder.
set -euo pipefail
base="$1"; target="$2"
cd "$target/aar"
for aar in *.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  fi
  mkdir -p "$target/classes"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; done
done
res=(); extra=()
for dir in */; do
  dir="${dir%/}"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$target/aar/$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ -d "$dir/res" ] && extra+=("$p")
  fi
done
mkdir -p "$target/generated-sources/r"
appres=()
[ -d "$base/src/main/res" ] && appres=(-S "$base/src/main/res")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${appres[@]}" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/app.ap_" --extra-packages "$(IFS=:; echo "${extra[*]}")"
