/*
 * Lets the user pick a province, city and district from three linked wheels in a dialog pinned to
 * the bottom of the screen. Builder.create reads the pca-code.json asset, parses it into AreaJson
 * trees with Gson and flattens them through BuildAreaModel. Those lists fill the LoopView wheels,
 * and a change on the province or city wheel reloads the wheels below it. On finish, the wheel
 * positions are mapped back into the same AreaJson list to report a code and a name for each
 * level. Params carries the listener, the wheels and the flags from Builder to the dialog.
 */
package com.alnevex.zjy.alliance.widget.iosstylepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alnevex.nutil.AppLog;
import com.alnevex.zjy.alliance.R;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

// 地理位置选择器
public class CityPickerDialog extends Dialog {

    private static final String TAG = "CityPickerDialog";

    /**
     * Set by Builder.create after the wheels are wired.
     */
    public Params params;

    public CityPickerDialog(Context context, int theme) {
        super(context, theme);
    }

    private void setParams(Params params) {
        this.params = params;
    }

    public static class Builder {
        private final Context context;
        private final Params params;
        private boolean isFirstLoading = true;

        public Builder(Context context) {
            this.context = context;
            this.params = new Params();
        }

        /**
         * Joins the asset's lines without line breaks, which JSON tolerates. On an IOException it
         * prints the stack trace and returns whatever was read, which may be an empty string.
         */
        public String getJson(Context context, String fileName) {
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bf = null;
            try {
                AssetManager assetManager = context.getAssets();
               bf = new BufferedReader(new InputStreamReader(
                        assetManager.open(fileName)));
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bf != null) {
                    try {
                        bf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return stringBuilder.toString();
        }

        /**
         * Each array element is turned back into text and mapped to AreaJson by Gson. Any
         * exception, malformed JSON included, is printed and the entries parsed so far are
         * returned, so the list may be short or empty.
         */
        public ArrayList<AreaJson> parseData(String result) {
            ArrayList<AreaJson> detail = new ArrayList<>();
            try {
                JSONArray data = new JSONArray(result);
                Gson gson = new Gson();
                for (int i = 0; i < data.length(); i++) {
                    AreaJson entity = gson.fromJson(data.optJSONObject(i).toString(), AreaJson.class);
                    detail.add(entity);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return detail;
        }

        /**
         * codeStr needs at least three entries: the province, city and district codes. The scan
         * covers the whole tree without stopping, so the last match at each level wins. It drives
         * the wheels stored in params, which exist only once create has run. Child lists are
         * non-null here because BuildAreaModel filled the empty ones.
         */
        private void setCurrAreaValue(ArrayList<AreaJson> jsonBean, String[] codeStr, BuildAreaModel model) {
            String province_code = codeStr[0];
            String city_code = codeStr[1];
            String area_code = codeStr[2];
            for(int i = 0; i < jsonBean.size(); i++) {
                if(jsonBean.get(i).code.equals(province_code)) {
                    params.loopProvince.setCurrentItem(i);
                }
                for(int j = 0; j < jsonBean.get(i).childs.size(); j++) {
                    if(jsonBean.get(i).childs.get(j).code.equals(city_code)) {
                        params.loopCity.setArrayList(jsonBean.get(i).childs);
                        params.loopCity.setCurrentItem(j);
                    }
                    for(int k = 0; k < jsonBean.get(i).childs.get(j).childs.size(); k++) {
                        if(jsonBean.get(i).childs.get(j).childs.get(k).code.equals(area_code)) {
                            params.loopDistrict.setArrayList(jsonBean.get(i).childs.get(j).childs);
                            params.loopDistrict.setCurrentItem(k);
                        }
                    }
                }
            }
        }

        /**
         * Returns [code, name] pairs for the province, city and district, in that order. Codes
         * come from indexing the parsed tree with the wheel positions, and names come from the
         * wheels. The indexes line up because BuildAreaModel keeps the tree's order, and its
         * placeholders give an empty level an empty code at index 0.
         */
        private List<String[]> getCurrAreaValue(ArrayList<AreaJson> jsonBean) {
            List<String[]> code_name = new ArrayList<>();
            String[] province = {jsonBean.get(params.loopProvince.getCurrentItem()).code,params.loopProvince.getCurrentItemValue()};
            String[] city = {jsonBean.get(params.loopProvince.getCurrentItem()).childs
                    .get(params.loopCity.getCurrentItem()).code,params.loopCity.getCurrentItemValue()};
            String[] district = {jsonBean.get(params.loopProvince.getCurrentItem()).childs
                    .get(params.loopCity.getCurrentItem()).childs
                    .get(params.loopDistrict.getCurrentItem()).code,params.loopDistrict.getCurrentItemValue()};
            code_name.add(province);
            code_name.add(city);
            code_name.add(district);
            return code_name;
        }

        /**
         * The index is used as the start position of the province wheel; the city and district
         * wheels start at the first entry of that province.
         */
        public Builder setSelection(int position) {
            // Must be a valid province index, because create uses it directly to index the
            // province, city and district lists.
            params.initSelection = position;
            return this;
        }

        /**
         * The listener is called on finish without a null check, so it must be set before the
         * dialog is shown.
         */
        public Builder setOnAreaSelectedListener(OnAreaSelectedListener listener) {
            params.callback = listener;
            return this;
        }

        public CityPickerDialog create() {
            // BuildAreaModel fills empty child lists inside areaJsons itself, and getCurrAreaValue
            // later indexes that same list, so the wheels and the tree stay aligned.
            final ArrayList<AreaJson> areaJsons = parseData(getJson(context,"pca-code.json"));
            final BuildAreaModel models = new BuildAreaModel(areaJsons);
            final CityPickerDialog dialog = new CityPickerDialog(context,
                    params.shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_picker_area, null);
            View tx_finish = layout.findViewById(R.id.tx_finish);
            View tv_cancel = layout.findViewById(R.id.tv_cancel);
            tx_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses the dialog first, then reports the selection read from the current
                    // wheel positions.
                    dialog.dismiss();
                    params.callback.OnCitySelected(getCurrAreaValue(areaJsons));
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            //loopView
            final LoopView loopProvince= (LoopView) layout.findViewById(R.id.loop_province);
            loopProvince.setNotLoop();
            loopProvince.setArrayList(models.Provinces_String);
            loopProvince.setCurrentItem(params.initSelection);
            AppLog.e("loopProvince 第一次加载 ："+loopProvince.getCurrentItem());

            final LoopView loopCity = (LoopView) layout.findViewById(R.id.loop_city);
            loopCity.setNotLoop();
            // Starts from the selected province's cities and its first city's districts. get()
            // needs at least one parsed province.
            loopCity.setArrayList(models.City_String_in_Province.get(params.initSelection));
            loopCity.setCurrentItem(0);
            AppLog.e("loopCity 第一次加载 ："+loopCity.getCurrentItem());

            final LoopView loopDistrict= (LoopView) layout.findViewById(R.id.loop_district);
            loopDistrict.setNotLoop();
            loopDistrict.setArrayList(models.District_in_City_in_Province_String.get(params.initSelection).get(0));
            loopDistrict.setCurrentItem(0);
            AppLog.e("loopDistrict 第一次加载 ："+loopDistrict.getCurrentItem());

            loopProvince.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // A new province loads its cities and the districts of its first city. This
                    // listener does not set the city or district position.
                    loopCity.setArrayList(models.City_String_in_Province.get(item));
                    loopDistrict.setArrayList(models.District_in_City_in_Province_String.get(item).get(0));
                }
            });

            loopCity.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // Districts are looked up under the province wheel's current position, so that
                    // wheel must already show the province the city belongs to.
                    loopDistrict.setArrayList(models.District_in_City_in_Province_String.get(loopProvince.getCurrentItem()).get(item));
                    loopDistrict.setCurrentItem(0);
                }
            });

            loopDistrict.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                }
            });
            // Full width, content height and bottom gravity make the dialog sit along the bottom
            // edge of the screen.
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setContentView(layout);
            // params.canCancel, which defaults to true, controls both back-key and outside-touch
            // dismissal.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);
            // getCurrAreaValue and setCurrAreaValue read the wheels through params rather than
            // through these locals.
            params.loopProvince=loopProvince;
            params.loopCity=loopCity;
            params.loopDistrict=loopDistrict;
            dialog.setParams(params);
            return dialog;
        }
    }

    public interface OnAreaSelectedListener {
        void OnCitySelected(List<String[]> items);
    }

    private static final class Params {
        public OnAreaSelectedListener callback;
        public LoopView loopProvince;
        public LoopView loopCity;
        public LoopView loopDistrict;

        public boolean shadow = true;
        public boolean canCancel = true;

        /**
         * The starting province index, 0 unless setSelection changes it.
         */
        public int initSelection = 0;
    }
}
