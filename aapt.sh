#!/bin/bash
# Run by Maven (generate-sources) after it copied the AARs into target/aar (main) and target/aar-test (test only).
# Puts each AAR's classes on the class path (target/classes, target/test-classes) and compiles the app's
# resources with the libraries' resources: R.java for every package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  echo "aapt.sh: run: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
res=(-S src/main/res) pkgs=()
for aar in target/aar/*.aar target/aar-test/*.aar; do
  d=${aar%.aar} out=target/classes
  [[ $aar == target/aar-test/* ]] && out=target/test-classes
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ $out = target/classes ] || continue
  [ -d "$d"/res ] && res+=(-S "$d"/res)
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -1)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I $FW --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J target/generated-sources/r -F target/resources.ap_
