#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): puts the classes of every unpacked AAR on the class path
# (target/classes) and makes R.java plus the resource APK with Debian's aapt in one call, over
# src/main/res and the res of each AAR, so that the app's and the libraries' ids agree.
set -euo pipefail
shopt -s nullglob
target=${1:-target}
res=(-S src/main/res)
pkgs=()
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
for file in "$target"/aars/*.aar; do
    aar="$target/aar/$(basename "$file" .aar)/"
    unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
    done
    if [ -d "$aar/res" ]; then
        # aapt knows ids only as items; newer AARs write them as <id name=".."/>
        values=("$aar"res/values*/*.xml)
        if [ ${#values[@]} -gt 0 ]; then sed -i -E 's|<id name="([^"]+)" */>|<item type="id" name="\1"/>|g' "${values[@]}"; fi
        res+=(-S "$aar/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"
