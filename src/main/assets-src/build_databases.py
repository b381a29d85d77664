#!/usr/bin/env python3
"""Builds the binary files under src/main/assets (the build does not run this; its output is committed).

  databases/qurantiming_ur_en.db            Quran text with Urdu and English translations
  databases/sahihbukhari.db                 sample of Sahih al-Bukhari (hadith.txt)
  databases/masnoonduasurduenglisharabic.db masnoon duas in 40 categories (duas.txt)
  fonts/*                                   copies of Debian's Noto fonts under the names the app opens
  Allah_99_names_audio/*.mp3                short plain tones (needs lame)

Usage: python3 build_databases.py QURAN_JSON_DIST
QURAN_JSON_DIST is the dist/ folder of the npm package quran-json 3.1.2 (CC-BY-4.0), e.g.
  cd /tmp && npm pack quran-json@3.1.2 && tar xzf quran-json-3.1.2.tgz   (-> /tmp/package/dist)
Every database has PRAGMA user_version = 2, the version the app's SQLiteAssetHelper subclasses ask
for, so the helper opens it as it is and looks for no upgrade script.
"""
import json, math, os, shutil, sqlite3, struct, subprocess, sys, tempfile, wave

HERE = os.path.dirname(os.path.abspath(__file__))
ASSETS = os.path.join(HERE, '..', 'assets')
DB_VERSION = 2

# First (surah, ayah) of each of the 30 juz.
JUZ_STARTS = [(1, 1), (2, 142), (2, 253), (3, 93), (4, 24), (4, 148), (5, 82), (6, 111), (7, 88),
              (8, 41), (9, 93), (11, 6), (12, 53), (15, 1), (17, 1), (18, 75), (21, 1), (23, 1),
              (25, 21), (27, 56), (29, 46), (33, 31), (36, 28), (39, 32), (41, 47), (46, 1),
              (51, 31), (58, 1), (67, 1), (78, 1)]
# Per-ayah recitation (Mishary Alafasy, 128 kbps) by the ayah's number in the whole Quran, 1..6236.
AUDIO_URL = 'https://cdn.islamic.network/quran/audio/128/ar.alafasy/%d.mp3'

FONTS = {'Muhammadi Quranic Font.ttf': 'NotoNaskhArabic-Regular.ttf',
         'uthmanic_hafs_ver12.otf': 'NotoNaskhArabic-Bold.ttf',
         'kitab.ttf': 'NotoSansArabic-Regular.ttf',
         'Jameel Noori Nastaleeq Kasheeda.ttf': 'NotoNastaliqUrdu-Regular.ttf'}
NOTO = '/usr/share/fonts/truetype/noto'


def new_db(name, schema):
    path = os.path.join(ASSETS, 'databases', name)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.executescript('CREATE TABLE android_metadata (locale TEXT DEFAULT "en_US");'
                     'INSERT INTO android_metadata VALUES ("en_US");' + schema)
    return db


def close_db(db):
    db.execute('PRAGMA user_version = %d' % DB_VERSION)
    db.commit()
    db.execute('VACUUM')
    db.close()


def read_blocks(name):
    """Records of KEY: VALUE lines, separated by blank lines; # lines are comments."""
    blocks, cur = [], {}
    for line in open(os.path.join(HERE, name), encoding='utf-8').read().split('\n') + ['']:
        if line.startswith('#'):
            continue
        if not line.strip():
            if cur:
                blocks.append(cur)
            cur = {}
            continue
        key, _, value = line.partition(': ')
        cur[key] = value.strip()
    return blocks


def build_quran(dist):
    load = lambda f: json.load(open(os.path.join(dist, f), encoding='utf-8'))
    arabic, english, urdu = load('quran.json'), load('quran_en.json'), load('quran_ur.json')
    db = new_db('qurantiming_ur_en.db', '''
        CREATE TABLE tbl_qurantiming (surat_id INTEGER, ayat_id INTEGER, arabic_text TEXT,
            audiourl TEXT, numberInSurah INTEGER, juz INTEGER, manzil INTEGER, page INTEGER,
            ruku INTEGER, hizbQuarter INTEGER, sajda TEXT, englishName TEXT,
            englishNameTranslation TEXT, revelationType TEXT, surahname TEXT);
        CREATE TABLE tbl_qurantranslation (surat_id INTEGER, ayat_id INTEGER,
            translation_text TEXT, juz INTEGER, transtype TEXT);''')
    timing, trans = [], {'urdu': [], 'english': []}
    juz, number = 0, 0
    for s, e, u in zip(arabic, english, urdu):
        assert s['id'] == e['id'] == u['id'] and len(s['verses']) == len(e['verses']) == len(u['verses'])
        for v, ve, vu in zip(s['verses'], e['verses'], u['verses']):
            number += 1
            if juz < 30 and JUZ_STARTS[juz] == (s['id'], v['id']):
                juz += 1
            timing.append((s['id'], v['id'], v['text'], AUDIO_URL % number, v['id'], juz, 0, 0, 0, 0,
                           'false', s['transliteration'], e['translation'], s['type'].capitalize(),
                           s['transliteration']))
            trans['urdu'].append((s['id'], v['id'], vu['translation'], juz, 'urdu'))
            trans['english'].append((s['id'], v['id'], ve['translation'], juz, 'english'))
    assert number == 6236 and juz == 30
    db.executemany('INSERT INTO tbl_qurantiming VALUES (%s)' % ','.join('?' * 15), timing)
    for rows in trans.values():
        db.executemany('INSERT INTO tbl_qurantranslation VALUES (?,?,?,?,?)', rows)
    close_db(db)


def build_hadith():
    db = new_db('sahihbukhari.db', '''
        CREATE TABLE sahih_hadith (Id INTEGER PRIMARY KEY, Chapter_Names TEXT, Hadith_Arabic TEXT,
            Hadith_English TEXT, Hadith_Urdu TEXT, Hadith_Number TEXT,
            Bookmarks INTEGER NOT NULL DEFAULT 0);''')
    for i, h in enumerate(read_blocks('hadith.txt'), 1):
        db.execute('INSERT INTO sahih_hadith (Id, Chapter_Names, Hadith_Arabic, Hadith_English, '
                   'Hadith_Urdu, Hadith_Number) VALUES (?,?,?,?,?,?)',
                   (i, h['chapter'], h['ar'], h['en'], h['ur'], h['number']))
    close_db(db)


def build_duas():
    db = new_db('masnoonduasurduenglisharabic.db', '''
        CREATE TABLE dua_category (CategoryID INTEGER PRIMARY KEY, Category TEXT, DuaIds TEXT);
        CREATE TABLE dua_details (ID INTEGER PRIMARY KEY, CategoryID INTEGER, Title TEXT,
            UTitle TEXT, RTitle TEXT, DuaArabic TEXT, DuaUrdu TEXT, DuaEnglish TEXT);''')
    categories = {}
    for i, d in enumerate(read_blocks('duas.txt'), 1):
        cid, _, cname = d['category'].partition(' | ')
        categories.setdefault(int(cid), (cname, []))[1].append(str(i))
        db.execute('INSERT INTO dua_details VALUES (?,?,?,?,?,?,?,?)',
                   (i, int(cid), d['title'], d['utitle'], d['ref'], d['ar'], d['ur'], d['en']))
    for cid in sorted(categories):
        name, ids = categories[cid]
        # DuasActivity splits DuaIds on "," and compares each part with the ID as text: no spaces.
        db.execute('INSERT INTO dua_category VALUES (?,?,?)', (cid, name, ','.join(ids)))
    close_db(db)


def copy_fonts():
    os.makedirs(os.path.join(ASSETS, 'fonts'), exist_ok=True)
    for name, noto in FONTS.items():
        shutil.copyfile(os.path.join(NOTO, noto), os.path.join(ASSETS, 'fonts', name))


def tone(path, freq, seconds, rate=22050):
    with tempfile.NamedTemporaryFile(suffix='.wav') as tmp:
        with wave.open(tmp.name, 'wb') as w:
            w.setnchannels(1)
            w.setsampwidth(2)
            w.setframerate(rate)
            n = int(seconds * rate)
            fade = rate // 50
            w.writeframes(b''.join(struct.pack('<h', int(8000 * min(1, i / fade, (n - i) / fade)
                                                         * math.sin(2 * math.pi * freq * i / rate)))
                                   for i in range(n)))
        subprocess.run(['lame', '--quiet', '-m', 'm', '-b', '32', tmp.name, path], check=True)


def make_audio():
    folder = os.path.join(ASSETS, 'Allah_99_names_audio')
    os.makedirs(folder, exist_ok=True)
    tone(os.path.join(folder, 'all_names.mp3'), 440, 3.0)
    for n in range(1, 100):
        tone(os.path.join(folder, 'name%d.mp3' % n), 330 + 5 * n, 0.6)


if __name__ == '__main__':
    build_quran(sys.argv[1])
    build_hadith()
    build_duas()
    copy_fonts()
    make_audio()
