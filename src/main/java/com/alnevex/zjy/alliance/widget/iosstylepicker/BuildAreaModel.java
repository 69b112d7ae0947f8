/*
 * Flattens a list of AreaJson trees into parallel lists indexed by province, city and district
 * position, for cascading picker wheels. Index i of the province lists, [i][j] of the city lists
 * and [i][j][k] of the district lists refer to the same source entry. Empty or missing child lists
 * are filled in place with one entry whose code and name are empty strings, so every province has
 * at least one city and every city at least one district.
 */
package com.alnevex.zjy.alliance.widget.iosstylepicker;

import com.alnevex.zjy.alliance.widget.iosstylepicker.AreaJson.ChildsX;

import java.util.ArrayList;
import java.util.List;

public class BuildAreaModel {

    public static class ProvinceModel {
        public String id;
        public String provinceName;
    }

    /**
     * This is the caller's own list, and BuildData writes placeholder children into its objects.
     */
    public ArrayList<AreaJson> JsonProvinces;
    /**
     * Cites holds code-and-name copies of each province's cities, and Districts holds the same for
     * each city's districts. The copies carry no child lists.
     */
    public ArrayList<ArrayList<AreaJson.ChildsX>>  Cites;
    public ArrayList<ArrayList<ArrayList<AreaJson.ChildsX.Childs>>> Districts;

    public ArrayList<ProvinceModel> provinceModels;
    public ArrayList<ArrayList<String>> City_String_in_Province;
    public ArrayList<ArrayList< ArrayList<String>>> District_in_City_in_Province_String;

    /**
     * City_String, City_Districts_String and All_City_Districts_String are working lists that are
     * replaced on each pass. After BuildData they hold the last province's or city's entries.
     */
    public ArrayList<String> Provinces_String;
    public ArrayList<String> City_String;
    public ArrayList<String> City_Districts_String;
    public ArrayList<ArrayList<String>> All_City_Districts_String;

    public BuildAreaModel(ArrayList<AreaJson> JsonProvinces)
    {
        this.JsonProvinces = new ArrayList<>();
        this.Cites = new ArrayList<>();
        this.Districts = new ArrayList<>();
        this.provinceModels = new ArrayList<>();
        this.City_String_in_Province = new ArrayList<>();
        this.District_in_City_in_Province_String = new ArrayList<>();
        this.Provinces_String = new ArrayList<>();
        // Replaces the empty list set above. A null argument makes BuildData throw
        // NullPointerException.
        this.JsonProvinces = JsonProvinces;
        BuildData();
    }

    /**
     * Leaves every list empty and does not call BuildData.
     */
    public BuildAreaModel()
    {
        this.JsonProvinces = new ArrayList<>();
        this.Cites = new ArrayList<>();
        this.Districts = new ArrayList<>();
        this.provinceModels = new ArrayList<>();
        this.City_String_in_Province = new ArrayList<>();
        this.District_in_City_in_Province_String = new ArrayList<>();
        this.Provinces_String = new ArrayList<>();
    }

    /**
     * Appends one entry per province to each per-province list, without clearing them first, and
     * returns this.
     */
    public BuildAreaModel BuildData() {
        ArrayList<ProvinceModel> ltsModel = new ArrayList<>();
        for (int i = 0; i < JsonProvinces.size(); i++) {
            Provinces_String.add(JsonProvinces.get(i).name);//省
            ProvinceModel model = new ProvinceModel();
            model.id = JsonProvinces.get(i).code;
            model.provinceName = JsonProvinces.get(i).name;
            provinceModels.add(model);
            City_String = new ArrayList<>();
            All_City_Districts_String = new ArrayList<>();
            // A province without cities gets one placeholder city with an empty code and name and
            // null children. The city loop then treats it as a city without districts.
            if(JsonProvinces.get(i).childs == null || JsonProvinces.get(i).childs.size() == 0){
                ChildsX childsX = new ChildsX();
                childsX.code = "";
                childsX.name = "";
                List<ChildsX> childsXES = new ArrayList<>();
                childsXES.add(childsX);
                JsonProvinces.get(i).childs = childsXES;
            }
            ArrayList<ChildsX> citis=new ArrayList<>();//城市集合
            ArrayList<ArrayList<ChildsX.Childs>> cityDis=new ArrayList<>();//市，区集合
            for (int j = 0; j < JsonProvinces.get(i).childs.size(); j++) {
                String cityName = JsonProvinces.get(i).childs.get(j).name;
                City_String.add(cityName);
                ChildsX childsX = new ChildsX();
                childsX.code = JsonProvinces.get(i).childs.get(j).code;
                childsX.name = JsonProvinces.get(i).childs.get(j).name;
                citis.add(childsX);
                City_Districts_String = new ArrayList<>();
                ArrayList<ChildsX.Childs> xes=new ArrayList<>();//区集合
                // A city without districts gets an empty-string district name and a placeholder
                // district. The placeholder list is also written back into the source tree.
                if (JsonProvinces.get(i).childs.get(j).childs == null || JsonProvinces.get(i).childs.get(j).childs.size() ==0) {
                    City_Districts_String.add("");
                    ChildsX.Childs childs = new ChildsX.Childs();
                    childs.code = "";
                    childs.name = "";
                    xes.add(childs);
                    JsonProvinces.get(i).childs.get(j).childs = xes;
                } else {
                    for (int k = 0; k < JsonProvinces.get(i).childs.get(j).childs.size(); k++) {
                        String areaName = JsonProvinces.get(i).childs.get(j).childs.get(k).name;
                        City_Districts_String.add(areaName);
                        ChildsX.Childs childs = new ChildsX.Childs();
                        childs.code = JsonProvinces.get(i).childs.get(j).childs.get(k).code;
                        childs.name = areaName;
                        xes.add(childs);
                    }
                }
                // Adding per city and then per province keeps the string lists aligned with Cites
                // and Districts.
                All_City_Districts_String.add(City_Districts_String);
                cityDis.add(xes);
            }
            City_String_in_Province.add(City_String);
            Cites.add(citis);
            District_in_City_in_Province_String.add(All_City_Districts_String);
            Districts.add(cityDis);
        }
        return this;
    }
}
