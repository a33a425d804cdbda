INSERT INTO shops (shop_id, name, order_id, parent_id) VALUES
('music', 'Music', 1, ''),
('music/jpop', 'J-Pop', 2, 'music'),
('music/anime', 'Anime Songs', 3, 'music'),
('video', 'Video', 5, ''),
('video/anime', 'Anime', 6, 'video'),
('goods', 'Goods', 8, ''),
('goods/figures', 'Figures', 9, 'goods');
