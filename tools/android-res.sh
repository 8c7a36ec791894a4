#!/usr/bin/env bash
# Android resource step, run by Maven (exec-maven-plugin, phase generate-sources).
#   in : target/aapt/aars.txt, target/aapt/test-aars.txt   (':'-separated AAR paths written by
#        maven-dependency-plugin:build-classpath), src/main/AndroidManifest.xml, src/main/res, src/main/assets
#   out: target/aars/<artifact>-<version>/   each AAR unpacked
#        target/classes, target/test-classes  + the classes of each AAR's classes.jar and libs/*.jar
#        target/generated-sources/r/          R.java for the app and for every AAR package (final ids)
#        target/aapt/AndroidManifest.xml      the manifest with the build's channel in place of ${channel}
#        target/resources.ap_                 resources.arsc, compiled XML, binary manifest
#        target/test-classes/com/android/tools/test_config.properties   (read by Robolectric)
# Needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res).
set -euo pipefail
basedir=$1 target=$2 jar=$3 package=$4 channel=$5
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
apk=$target/resources.ap_
work=$target/aapt
manifest=$work/AndroidManifest.xml
# rewritten only when it changes, so that an unchanged build does not re-run aapt
mkdir -p "$work"
sed "s/\${channel}/$channel/g" "$basedir/src/main/AndroidManifest.xml" > "$manifest.new"
if cmp -s "$manifest.new" "$manifest"; then rm "$manifest.new"; else mv "$manifest.new" "$manifest"; fi
rdir=$target/generated-sources/r

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # <zip> <dir>
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && "$jar" xf "$1"); fi
}

res_args=() pkgs=()
# unpack <list-file> <dir for classes> <collect res: yes|no>
unpack() {
  local list=$1 dest=$2 collect=$3 f d j p name
  local -a files=()
  if [ -s "$list" ]; then IFS=: read -r -a files < "$list" || true; fi
  mkdir -p "$dest"
  for f in "${files[@]}"; do
    case $f in *.aar) ;; *) continue ;; esac
    name=$(basename "$f" .aar); d=$target/aars/$name
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      extract "$f" "$d"
      # aapt v1 rejects format= on a framework attr inside <declare-styleable> ('Attribute
      # "android:alpha" has already been defined', constraintlayout 2.x); aapt2 ignores it. Drop it.
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
          -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
      fi
      touch "$d/.done"
    fi
    # classes.jar (+ libs/*.jar) unpacked where javac, surefire and exec:java all look
    if [ ! -f "$dest/.aar-$name" ] || [ "$d/.done" -nt "$dest/.aar-$name" ]; then
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then extract "$j" "$dest"; fi
      done
      rm -f "$dest/META-INF/MANIFEST.MF"; touch "$dest/.aar-$name"
    fi
    [ "$collect" = yes ] || continue
    # aapt: the first -S wins, so the app's res/ goes first, then AARs in Maven's dependency order
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    # an R class for each library package whose R.txt lists resources
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
      if [ -n "$p" ]; then pkgs+=("$p"); fi
    fi
  done
}
unpack "$work/aars.txt" "$target/classes" yes
unpack "$work/test-aars.txt" "$target/test-classes" no

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
cmd=("$aapt" package -f -m --auto-add-overlay
     -M "$manifest" -I "$framework"
     -S "$basedir/src/main/res")
# resources that the stand-ins in stubs/ ship (e.g. a library layout the app inflates)
for d in "$basedir"/stubs/*/res; do if [ -d "$d" ]; then cmd+=(-S "$d"); fi; done
cmd+=("${res_args[@]}")
if [ -d "$basedir/src/main/assets" ]; then cmd+=(-A "$basedir/src/main/assets"); fi
cmd+=(--extra-packages "$extra" -J "$rdir" -F "$apk")

# Re-run aapt only when the command (i.e. the AAR set), the manifest, res/ or assets/ changed:
# regenerated R.java would make javac recompile every source file.
printf '%q ' "${cmd[@]}" > "$work/aapt-command.new"
if [ -f "$apk" ] && [ -d "$rdir" ] && cmp -s "$work/aapt-command.new" "$work/aapt-command.txt" \
   && [ -z "$(find "$manifest" "$basedir/src/main/res" "$basedir/src/main/assets" "$basedir"/stubs/*/res -newer "$apk" 2>/dev/null | head -n 1)" ]; then
  echo "aapt: resources up to date"
else
  rm -rf "$rdir"; mkdir -p "$rdir"
  "${cmd[@]}"
  mv "$work/aapt-command.new" "$work/aapt-command.txt"
fi
rm -f "$work/aapt-command.new"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$package
PROPS
