CREATE TABLE kakute_mei (kanji TEXT, kakusu INTEGER);
