CREATE TABLE deelnemers (
	d_hkey serial PRIMARY KEY,
	d_email varchar,
	d_sectoken varchar,
	d_tokenused integer DEFAULT 0
);

CREATE SCHEMA xam_grid;

-- sets field p_tag of participant p_hkey to p_value, cast to that field's type (an unknown field fails on the update)
CREATE FUNCTION xam_grid.set_value(p_hkey integer, p_key2 integer, p_tag varchar, p_value varchar, p_text varchar, p_user integer)
RETURNS void AS $$
BEGIN
	EXECUTE format('UPDATE deelnemers SET %I = $1::%s WHERE d_hkey = $2', p_tag, coalesce((SELECT atttypid::regtype::text
		FROM pg_attribute WHERE attrelid = 'deelnemers'::regclass AND attname = p_tag), 'text'))
	USING p_value, p_hkey;
END
$$ LANGUAGE plpgsql;
