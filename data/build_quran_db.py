#!/usr/bin/env python3
"""Builds src/main/assets/quran (SQLite) from npm packages quran-meta 6.0.17 (MIT), quran-validator 1.3.0 (MIT)
and quran-json 3.1.2 (CC-BY-SA-4.0, Russian translation by E. Kuliev). Usage: python3 data/build_quran_db.py [OUT]
Runs `npm pack` into a temporary folder (needs npm and the npm registry)."""
import bisect, json, os, re, shutil, sqlite3, subprocess, sys, tarfile, tempfile

PKGS = ["quran-meta@6.0.17", "quran-validator@1.3.0", "quran-json@3.1.2"]
out = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "../src/main/assets/quran")
tmp = tempfile.mkdtemp()
src = {}
for p in PKGS:
    name = subprocess.run(["npm", "pack", p], cwd=tmp, check=True, capture_output=True, text=True).stdout.split()[-1]
    src[p.split("@")[0]] = tarfile.open(os.path.join(tmp, name))
rd = lambda pkg, path: src[pkg].extractfile("package/" + path).read().decode("utf-8")

lists = rd("quran-meta", "src/lists/HafsLists.ts")
def num_list(name):
    body = re.search(r"export const %s\b[^=]*= \[(.*?)\] as const" % name, lists, re.S).group(1)
    return [int(x) for x in re.findall(r"-?\d+", body)]
pages, juzs, rubs = num_list("PageList"), num_list("JuzList"), num_list("HizbQuarterList")
surahs = re.findall(r"\[(-?\d+), (\d+), (\d+), \d+, \"[^\"]*\", (true|false)\]", lists)[1:115]
tg = re.findall(r"\[\"([^\"]+)\", \"[^\"]*\"\]", rd("quran-meta", "src/i18n/surah.tg.ts"))
ar = [s["name"] for s in json.loads(rd("quran-validator", "data/quran-surahs.json"))]
verses = json.loads(rd("quran-validator", "data/quran-verses.json"))
ru = [v["translation"] for c in json.loads(rd("quran-json", "dist/quran_ru.json")) for v in c["verses"]]
assert len(surahs) == len(tg) == len(ar) == 114 and len(verses) == len(ru) == 6236

os.makedirs(os.path.dirname(os.path.abspath(out)), exist_ok=True)
if os.path.exists(out): os.remove(out)
db = sqlite3.connect(out)
db.execute("CREATE TABLE chapters (id INTEGER PRIMARY KEY, name TEXT, name_ar TEXT, aya_count INTEGER, nozul_sort INTEGER, nozul_type INTEGER)")
db.execute("CREATE TABLE quran (id INTEGER PRIMARY KEY, sura INTEGER, aya INTEGER, page INTEGER, hizb INTEGER, joz INTEGER, "
           "text TEXT, easy_text TEXT, comment TEXT, tafsir TEXT)")
db.executemany("INSERT INTO chapters VALUES (?,?,?,?,?,?)",
               [(i + 1, tg[i], ar[i], int(s[1]), int(s[2]), 1 if s[3] == "true" else 2) for i, s in enumerate(surahs)])
at = lambda lst, i: bisect.bisect_right(lst, i) - 1
db.executemany("INSERT INTO quran VALUES (?,?,?,?,?,?,?,?,?,'')",
               [(v["id"], v["surah"], v["ayah"], at(pages, v["id"]), (at(rubs, v["id"]) - 1) // 2 + 1, at(juzs, v["id"]),
                 v["text"], v["textSimple"], ru[n]) for n, v in enumerate(verses)])
db.commit()
db.execute("VACUUM")
db.close()
shutil.rmtree(tmp)
print(os.path.normpath(out), os.path.getsize(out), "bytes")
