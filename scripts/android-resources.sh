#!/usr/bin/env bash
# Unpacks the AARs named in $AARS (colon separated) under target/aar, puts their classes into
# target/classes, and compiles the app's resources with the AARs' into target/app.ap_ and the
# libraries' R classes into target/gen. The app's own R is the committed src/main/java/.../R.java.
set -euo pipefail
rm -rf target/aar target/gen
mkdir -p target/aar target/gen target/classes
res=()
IFS=: read -ra files <<< "$AARS"
for aar in "${files[@]}"; do
  dir=target/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 does not know the <id name="..."/> shorthand.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -F target/app.ap_ -J target/gen -S src/main/res "${res[@]}" \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:androidx.startup:com.airbnb.lottie:com.facebook.shimmer:com.google.android.gms.common:com.pierfrancescosoffritti.androidyoutubeplayer
rm target/gen/com/jalrarel/indiandrivingcheatcodes/R.java
