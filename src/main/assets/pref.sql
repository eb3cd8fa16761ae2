CREATE TABLE shussin (id INTEGER, name TEXT, c1 INTEGER, c2 INTEGER, c3 INTEGER, c4 INTEGER, c5 INTEGER, c6 INTEGER, c7 INTEGER, c8 INTEGER, c9 INTEGER);
-- shussin: id = national rank; c1-c3 and c4-c9 two ranked lists of prefecture codes (1 北海道 ... 47 沖縄), 0 = none
INSERT INTO shussin VALUES (1, '佐藤', 13, 1, 4, 5, 6, 4, 7, 2, 3);
INSERT INTO shussin VALUES (2, '鈴木', 13, 22, 11, 7, 22, 8, 12, 23, 6);
INSERT INTO shussin VALUES (3, '高橋', 13, 11, 10, 10, 3, 6, 0, 0, 0);
INSERT INTO shussin VALUES (4, '田中', 27, 13, 40, 41, 31, 42, 33, 43, 27);
INSERT INTO shussin VALUES (331, '比嘉', 47, 0, 0, 47, 0, 0, 0, 0, 0);
INSERT INTO shussin VALUES (402, '金城', 47, 13, 0, 47, 46, 0, 0, 0, 0);
