CREATE TABLE kakute_mei (kanji TEXT, kakusu INTEGER);
INSERT INTO kakute_mei VALUES ('花', 7);
INSERT INTO kakute_mei VALUES ('子', 3);
INSERT INTO kakute_mei VALUES ('陽', 12);
INSERT INTO kakute_mei VALUES ('美', 9);
INSERT INTO kakute_mei VALUES ('咲', 9);
