CREATE TABLE deelnemers (
	d_hkey serial PRIMARY KEY,
	d_email varchar,
	d_sectoken varchar,
	d_tokenused integer DEFAULT 0
);
