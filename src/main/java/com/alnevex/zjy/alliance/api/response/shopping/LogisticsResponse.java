package com.alnevex.zjy.alliance.api.response.shopping;

/**
 * 物流信息
 */
public class LogisticsResponse {
    /**
     * 城市ID
     */
    public String cityId;
    /**
     * 城市名
     */
    public String cityName;
    /**
     * 时间
     */
    public String createTime;
    /**
     * id
     */
    public String id;
    /**
     * 编码
     */
    public String logisticsCode;
    /**
     * 名
     */
    public String logisticsName;
    /**
     * 类型
     */
    public int logisticsType;
    /**
     * 订单ID
     */
    public String orderId;
    /**
     * 省份编码
     */
    public String provinceId;
    /**
     * 省份名
     */
    public String provinceName;
    /**
     * 收件人名字
     */
    public String recipientName;
    /**
     * 收件人电话
     */
    public String recipientTel;
    /**
     * 地区编码
     */
    public String reginId;
    /**
     * 地区
     */
    public String reginName;
    /**
     * 发送时间
     */
    public String sendTime;
    /**
     * 状态
     */
    public int status;
    /**
     * 更新时间
     */
    public String updateTime;
}
