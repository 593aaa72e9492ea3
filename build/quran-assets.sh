#!/usr/bin/env bash
# Writes the Quran text that the reader loads, for all 114 suras, into target/quran-assets (packed as assets):
# sura_N.dat (Bangla) and sura_N_en.dat (English), per verse the Arabic line, then the translation's line.
# Source: the npm package quran-json 3.1.2 (CC BY-SA 4.0), which npm's cache serves after the first run.
set -euo pipefail
T=target/quran-assets
if [ -f "$T/sura_114_en.dat" ]; then exit 0; fi
rm -rf target/quran-json "$T"
mkdir -p target/quran-json "$T"
(cd target/quran-json && npm pack --silent quran-json@3.1.2 >/dev/null && tar xzf quran-json-3.1.2.tgz)
node -e '
const fs = require("fs"), [src, out] = process.argv.slice(1);
for (let n = 1; n <= 114; n++) {
  for (const [lang, suffix] of [["bn", ""], ["en", "_en"]]) {
    const verses = JSON.parse(fs.readFileSync(`${src}/${lang}/${n}.json`, "utf8")).verses;
    fs.writeFileSync(`${out}/sura_${n}${suffix}.dat`, verses.map(v => v.text + "\n" + v.translation + "\n").join(""));
  }
}' target/quran-json/package/dist/chapters "$T"
