#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied to target/aar by Maven) onto the class path and runs aapt
# over the app's resources and theirs: R.java for every package, and target/resources.ap_.
set -euo pipefail
framework_res="$1"
out=target
rm -rf "$out/aar-unpacked" "$out/generated-sources/r"
mkdir -p "$out/aar-unpacked" "$out/generated-sources/r" "$out/classes"
res_args=()
asset_args=()
packages=()
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*'
  done
  # The support library is here for Glide 3's class references only: its resources repeat AndroidX's.
  case "$name" in com.android.support.*|android.arch.*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 cannot read <id name="x"/>.
    { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g'
    res_args+=(-S "$dir/res")
  fi
  # Their assets too, such as threetenabp's time-zone data.
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
[ -d src/main/assets ] && asset_args=(-A src/main/assets "${asset_args[@]}")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${asset_args[@]}" -I "$framework_res" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$extra"
