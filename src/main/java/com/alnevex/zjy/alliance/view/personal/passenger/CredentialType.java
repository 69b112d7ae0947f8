/*
 * Translates between numeric credential type codes and their Chinese display names, in both
 * directions, through two switch tables that hold the same eleven pairs and must be kept in step.
 * An unknown code gives an empty name and an unknown name gives code 0, so the two lookups
 * round-trip only for listed pairs.
 */
package com.alnevex.zjy.alliance.view.personal.passenger;

public class CredentialType {

    /**
     * Codes missing from the table, for example 0 or 117, match no case and leave the initial
     * empty string as the result.
     */
    public static String getCredentialName(int type) {
        String result = "";
        switch (type) {
            case 111:
                result = "身份证";
                break;
            case 112:
                result = "临时身份证";
                break;
            case 113:
                result = "户口本";
                break;
            case 114:
                result = "军官证";
                break;
            case 115:
                result = "警官证";
                break;
            case 116:
                result = "广东省居住证";
                break;
            case 414:
                result = "中国护照";
                break;
            case 419:
                result = "海员证";
                break;
            case 511:
                result = "台湾通行证";
                break;
            case 513:
                result = "港澳通行证";
                break;
            case 516:
                result = "回乡证";
                break;
        }
        return result;
    }

    /**
     * The String switch matches by equals, so the name must be exactly one of the listed labels. A
     * null argument throws NullPointerException. Any other unmatched name returns 0, which
     * getCredentialName in turn maps to an empty string.
     */
    public static int getCredentialCode(String type) {
        int result = 0;
        switch (type) {
            case "身份证":
                result = 111;
                break;
            case "临时身份证":
                result = 112;
                break;
            case "户口本":
                result = 113;
                break;
            case "军官证":
                result = 114;
                break;
            case "警官证":
                result = 115;
                break;
            case "广东省居住证":
                result = 116;
                break;
            case "中国护照":
                result = 414;
                break;
            case "海员证":
                result = 419;
                break;
            case "台湾通行证":
                result = 511;
                break;
            case "港澳通行证":
                result = 513;
                break;
            case "回乡证":
                result = 516;
                break;
        }
        return result;
    }
}
