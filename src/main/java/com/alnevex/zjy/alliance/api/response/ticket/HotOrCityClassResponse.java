package com.alnevex.zjy.alliance.api.response.ticket;

import com.alnevex.zjy.alliance.api.response.BoatclassListResponse;

/** 热门船、城市的班次实体，字段同BoatclassListResponse */
public class HotOrCityClassResponse extends BoatclassListResponse {
}
