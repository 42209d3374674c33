#!/usr/bin/env bash
# Unpacks every AAR in $1 into its own folder under $2 and its classes into $3 (the class path),
# then links src/main/res with the AARs' res using Debian's aapt: R.java for the app and for each
# library package goes to $4, the resources file that Robolectric reads to $5; $6 is the
# framework-res.apk linked against.
set -euo pipefail
aar_files=$1 aars=$2 classes=$3 gen=$4 out=$5 framework=$6
res=() pkgs=()
mkdir -p "$classes" "$gen"
for aar in "$aar_files"/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  # This aapt reads an id only in its long form
  find "$dir" -path '*/res/values*/*.xml' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I "$framework" -F "$out"
