#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars into target/classes, rewrites their aapt2-only
# resource forms for Debian's aapt v1, and makes R for the app and every library in one aapt run.
set -euo pipefail
FRAMEWORK="$1"
T=target
rm -rf "$T/aar" "$T/aar-ids" "$T/aar-ids.txt" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-ids/values" "$T/classes" "$T/generated-sources/r"
RES_ARGS=() PKGS=()
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"
  mkdir -p "$d"; (cd "$d" && jar xf "$(readlink -f "../../aars/$n.aar")")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$pkg")
    awk '$2=="id"{print "    <item type=\"id\" name=\"" $3 "\"/>"}' "$d/R.txt" >> "$T/aar-ids.txt"
  fi
  case "$n" in com.android.support.*) continue;; esac
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
      sub plain { my $b = shift; $b =~ s{<attr\s[^>]*name="android:[^>]*>}{ my $a = $&; $a =~ s{\s+format="[^"]*"}{}; $a }ge; $b }
      s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
      s{(<declare-styleable.*?</declare-styleable>)}{plain($1)}gse'
    RES_ARGS+=(-S "$d/res")
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'; sort -u "$T/aar-ids.txt"; echo '</resources>'; } > "$T/aar-ids/values/ids.xml"
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
[ -d "$T/quran-assets" ] && ASSETS+=(-A "$T/quran-assets")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES_ARGS[@]}" -S "$T/aar-ids" "${ASSETS[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
