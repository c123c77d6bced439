package app.api;

import g.g0;

import i.s.c_2;
import i.s.d_2;
import i.s.l;

import java.util.HashMap;

public interface ApiService {
  @d_2
  @l("get_district_or_category")
  i.b_2<g0> getDistrictOrCategory(@c_2 HashMap<String, String> map);
  
  @d_2
  @l("list_image")
  i.b_2<g0> listImage(@c_2 HashMap<String, String> map);
}
