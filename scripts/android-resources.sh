#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/android, puts their classes on the
# class path (target/classes, test AARs into target/test-classes) and runs Debian's
# aapt over the app's and the libraries' resources to make R and resources.ap_.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
android="$target/android"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/aapt" "$android/unpacked"
res_args=()
packages=()
unpack() { # aar, classes dir, keep resources
  local aar="$1" classes="$2" name dir
  name="$(basename "$aar" .aar)"
  dir="$android/unpacked/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
  done
  if [ "$3" = yes ]; then
    local pkg
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && packages+=("$pkg")
    # AndroidX resources clash in aapt 1; their R classes are still generated
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ "$name" != androidx.* ]]; then
      res_args+=(-S "$dir/res")
    fi
  fi
}
for aar in "$android"/aar/*.aar; do unpack "$aar" "$target/classes" yes; done
for aar in "$android"/test-aar/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes" no; done
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/aapt" \
  --extra-packages "$extra" \
  -F "$android/resources.ap_"
