#!/usr/bin/env bash
# Maven cannot put an AAR on a class path: this unpacks the AARs that the build copied, puts their
# classes beside the app's (test-only ones beside the tests'), and links the app's resources with
# the libraries' through Debian's aapt into the R classes and the resource APK that Robolectric reads.
set -euo pipefail
t=target
mkdir -p $t/aar/x $t/classes $t/test-classes $t/generated-sources/r
res=(); pkgs=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for aar in $t/aar/$scope/*.aar; do
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -e $t/aar/main/$name.aar ] && continue
    d=$t/aar/x/$name; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
    if [ $scope = main ] && [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
      # aapt 10 does not know the <id name="x"/> shorthand
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item name="\1" type="id"/>|g' {} +
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
