#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes) and runs
# Debian's aapt over the app's and the libraries' resources: R classes and target/resources.ap_.
set -e
framework=$1
t=${2:-target}
mkdir -p $t/classes $t/generated-sources/r $t/aar-res
res=(-S src/main/res)
pkgs=()
for aar in $t/aars/*.aar; do
  d=$t/aar-res/$(basename "$aar" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I "$framework" -J $t/generated-sources/r --custom-package com.example.islamforall -F $t/resources.ap_ --extra-packages "$extra"
