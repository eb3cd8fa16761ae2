CREATE TABLE sei (ID INTEGER PRIMARY KEY, c1 TEXT DEFAULT '', c2 TEXT DEFAULT '', c3 TEXT DEFAULT '', c4 TEXT DEFAULT '', c5 TEXT DEFAULT '', c6 TEXT DEFAULT '', c7 TEXT DEFAULT '', c8 TEXT DEFAULT '', c9 TEXT DEFAULT '', c10 TEXT DEFAULT '', c11 TEXT DEFAULT '', c12 TEXT DEFAULT '', c13 TEXT DEFAULT '', c14 TEXT DEFAULT '', c15 TEXT DEFAULT '', c16 TEXT DEFAULT '', c17 TEXT DEFAULT '', c18 TEXT DEFAULT '', c19 TEXT DEFAULT '', c20 TEXT DEFAULT '', c21 TEXT DEFAULT '', c22 TEXT DEFAULT '', c23 TEXT DEFAULT '', c24 TEXT DEFAULT '', c25 TEXT DEFAULT '', c26 TEXT DEFAULT '', c27 TEXT DEFAULT '', c28 TEXT DEFAULT '', c29 TEXT DEFAULT '', c30 TEXT DEFAULT '', c31 TEXT DEFAULT '', c32 TEXT DEFAULT '', c33 TEXT DEFAULT '', c34 TEXT DEFAULT '', c35 TEXT DEFAULT '', c36 TEXT DEFAULT '', c37 TEXT DEFAULT '', c38 TEXT DEFAULT '', c39 TEXT DEFAULT '', c40 TEXT DEFAULT '', c41 TEXT DEFAULT '', c42 TEXT DEFAULT '', c43 TEXT DEFAULT '', c44 TEXT DEFAULT '', c45 TEXT DEFAULT '', c46 TEXT DEFAULT '', c47 TEXT DEFAULT '', c48 TEXT DEFAULT '', c49 TEXT DEFAULT '', c50 TEXT DEFAULT '', c51 TEXT DEFAULT '', c52 TEXT DEFAULT '', c53 TEXT DEFAULT '', c54 TEXT DEFAULT '', c55 TEXT DEFAULT '', c56 TEXT DEFAULT '', c57 TEXT DEFAULT '', c58 TEXT DEFAULT '', c59 TEXT DEFAULT '', c60 TEXT DEFAULT '', c61 TEXT DEFAULT '', c62 TEXT DEFAULT '', c63 TEXT DEFAULT '', c64 TEXT DEFAULT '', c65 TEXT DEFAULT '', c66 TEXT DEFAULT '', c67 TEXT DEFAULT '', c68 TEXT DEFAULT '', c69 TEXT DEFAULT '', c70 TEXT DEFAULT '', c71 TEXT DEFAULT '', c72 TEXT DEFAULT '');
CREATE TABLE kdata1 (N INTEGER, O INTEGER, C INTEGER, R TEXT, S TEXT, A INTEGER);
CREATE TABLE un (name TEXT, about TEXT);
-- sei: surnames grouped by their total strokes (ID 1 = 6 strokes ... ID 8 = 13 strokes).
INSERT INTO sei (ID, c1, c2, c3, c4, c5, c6, c7) VALUES (1, '山口', '川口', '大川', '小川', '丸山', '小山', '山下');
INSERT INTO sei (ID, c1, c2, c3, c4) VALUES (2, '中山', '井上', '木下', '中川');
INSERT INTO sei (ID, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10) VALUES (3, '山本', '山田', '上田', '石川', '大石', '今井', '中井', '小田', '田口', '市川');
INSERT INTO sei (ID, c1, c2, c3, c4, c5, c6) VALUES (4, '田中', '石井', '太田', '内田', '大西', '永井');
INSERT INTO sei (ID, c1, c2, c3, c4, c5, c6, c7) VALUES (5, '村上', '竹内', '石田', '谷口', '杉山', '川村', '本田');
INSERT INTO sei (ID, c1, c2, c3, c4, c5, c6) VALUES (6, '小林', '中村', '木村', '吉田', '池田', '金子');
INSERT INTO sei (ID, c1, c2, c3, c4, c5, c6, c7) VALUES (7, '坂本', '青木', '田村', '村田', '久保', '松井', '北村');
INSERT INTO sei (ID, c1, c2, c3, c4, c5, c6, c7, c8, c9) VALUES (8, '松本', '岡田', '西村', '三浦', '岡本', '松田', '和田', '武田', '小島');
-- kdata1: N, O = strokes of the given name's first kanji and of the rest; C 1 good, 2 bad,
-- R the fortune of the total (S) that a surname of sei row A gives.
INSERT INTO kdata1 VALUES (7, 3, 1, '頭領運', '総格21画', 6);
INSERT INTO kdata1 VALUES (7, 3, 1, '隆昌運', '総格23画', 8);
INSERT INTO kdata1 VALUES (7, 3, 2, '障害運', '総格19画', 4);
INSERT INTO kdata1 VALUES (7, 3, 2, '空虚運', '総格20画', 5);
INSERT INTO kdata1 VALUES (12, 3, 1, '隆昌運', '総格23画', 3);
INSERT INTO kdata1 VALUES (12, 3, 1, '財福運', '総格24画', 4);
INSERT INTO kdata1 VALUES (12, 3, 2, '中折運', '総格22画', 2);
INSERT INTO kdata1 VALUES (12, 3, 2, '批判運', '総格27画', 7);
INSERT INTO kdata1 VALUES (9, 9, 1, '財福運', '総格24画', 1);
INSERT INTO kdata1 VALUES (9, 9, 1, '智勇運', '総格31画', 8);
INSERT INTO kdata1 VALUES (9, 9, 2, '変怪運', '総格26画', 3);
INSERT INTO kdata1 VALUES (9, 9, 2, '波乱運', '総格28画', 5);
INSERT INTO un VALUES ('障害運', '思わぬ障害に足をすくわれやすく、努力が実を結びにくい運です。');
INSERT INTO un VALUES ('空虚運', '物事が長続きせず、心に満たされなさを抱えやすい運です。');
INSERT INTO un VALUES ('頭領運', '人の上に立つ力に恵まれ、周りから頼られて大きな成功をつかむ運です。');
INSERT INTO un VALUES ('中折運', '順調に見えても途中でつまずきやすく、気力が続きにくい運です。');
INSERT INTO un VALUES ('隆昌運', '才知と行動力で運が開け、家庭も仕事も栄えていく運です。');
INSERT INTO un VALUES ('財福運', '金銭に恵まれ、無理をしなくても豊かな暮らしを築ける運です。');
INSERT INTO un VALUES ('変怪運', '浮き沈みが激しく、人に振り回されて苦労を背負いやすい運です。');
INSERT INTO un VALUES ('批判運', '自我が強く出て人と衝突しやすく、誤解や批判を受けやすい運です。');
INSERT INTO un VALUES ('波乱運', '争いごとに巻き込まれやすく、穏やかな暮らしが続きにくい運です。');
INSERT INTO un VALUES ('智勇運', '知恵と勇気を兼ね備え、円満な家庭と信頼を得られる運です。');
