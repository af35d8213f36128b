#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into target/classes, test-only ones into
# target/test-classes) and has aapt make R for this library and each AAR, and the resource apk.
set -euo pipefail
cd "$(dirname "$0")/.."
res=() packages=()
for aar in target/aar/test/*.aar; do
  name=$(basename "$aar" .aar) dir=target/aar/unpacked/$name
  out=target/test-classes
  [ -f "target/aar/main/$name.aar" ] && out=target/classes
  rm -rf "$dir" && mkdir -p "$dir" "$out" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  [ "$out" = target/classes ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -f "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package com.valmelor.android.base_api_keep \
  --extra-packages "$extra" -J target/generated-sources/r -F target/res.apk
