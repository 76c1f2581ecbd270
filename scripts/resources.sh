#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that scripts need on the
# classpath, compiles the app's and the AARs' resources with Debian's aapt into target/app.ap_,
# writes R for the app package and for every AAR package, and points Robolectric at the apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar-res" "$T/generated-sources/r"

# Classes of each AAR go straight into the output folder, so every compiler and Surefire sees them.
unpack_classes() { # aar, destination
  local tmp; tmp=$(mktemp -d)
  unzip -qo "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  rm -rf "$tmp"
}

res_args=(-S src/main/res)
packages=()
for aar in "$T"/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  out="$T/aar-res/$name"
  if [ ! -d "$out" ]; then
    mkdir -p "$out"
    unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$out" 2>/dev/null || true
    unpack_classes "$aar" "$T/classes"
    if [ -d "$out/res" ]; then
      # aapt v1 reads neither aapt2's <id name=".."/> nor a format on android: attributes, and
      # wants ids declared before a layout refers to them.
      find "$out/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
      find "$out/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    fi
  fi
  [ -d "$out/res" ] && res_args+=(-S "$out/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
done
for aar in "$T"/aar/test/*.aar; do
  [ -e "$T/aar-res/test-$(basename "$aar")" ] || { unpack_classes "$aar" "$T/test-classes"; touch "$T/aar-res/test-$(basename "$aar")"; }
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res_args[@]}" -A src/main/assets \
  -J "$T/generated-sources/r" -F "$T/app.ap_"

# AAR classes use R of their own package: the same ids, copied under each package name.
app_r="$T/generated-sources/r/com/brilavel/minecraft/christmas/R.java"
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = com.brilavel.minecraft.christmas ] && continue
  dir="$T/generated-sources/r/${pkg//.//}"
  mkdir -p "$dir"
  sed "s/^package com.brilavel.minecraft.christmas;/package $pkg;/" "$app_r" > "$dir/R.java"
done

echo "android_resource_apk=$T/app.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
