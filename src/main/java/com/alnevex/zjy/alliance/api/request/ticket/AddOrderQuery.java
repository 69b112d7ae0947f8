package com.alnevex.zjy.alliance.api.request.ticket;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 添加订单入参
 */
public class AddOrderQuery extends BaseQuery {
    /** 操作人ID */
    public String userId;

    /** 乘船人名字,多个用逗号分割 */
    public String passengers;

    /** 手机号 */
    public String cellphone;

    /** 客户转入编码 */
    public String zybCode;

    /** 例:1205492 */
    public int classId;

    /** 例:3745631 */
    public int classWharfId;

    /** 楼层号 */
    public int floorNo;

    /** 区域ID */
    public int areaId;

    /** 例:7 */
    public int ticketCount;

    /** 操作人名 */
    public String userName;
}
