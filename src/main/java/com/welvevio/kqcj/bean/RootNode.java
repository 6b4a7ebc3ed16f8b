/*
 * Models one city as an expandable node for the node-based adapter library. It stores a name, an
 * id and a list of child nodes, and returns that list as its children. It also derives an index
 * key from the pinyin of the name.
 */
package com.welvevio.kqcj.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import app.common.utils.text.PinyinUtils;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class RootNode extends BaseExpandNode {
    private String cityName;
    private String cityId;
    private ArrayList<BaseNode> childNode;

    public RootNode(ArrayList<BaseNode> childList,
                    String name, String id) {
        this.childNode = childList;
        this.cityName = name;
        this.cityId = id;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returns the stored list itself, so edits made through it change this node's children.
        return childNode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPinyin() {
        String py = PinyinUtils.toPinyin(cityName);
        return py;
    }

    /**
     * The key is "#" when the pinyin is empty. When the first character is a letter from A to Z or
     * a to z, the key is that letter in upper case, so if getPinyin() yields "beijing" the key is
     * "B". When the first character is 定 or 热, the whole pinyin string is returned. Anything else
     * gives "#".
     */
    public String getSectionPinyin() {
        if (TextUtils.isEmpty(getPinyin())){
            return "#";
        }
        String one = getPinyin().substring(0, 1);
        // 正则表达式，判断首字母是否是英文字母
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        if (pattern.matcher(one).matches()) {
            return one.toUpperCase();
        } else {
            if (TextUtils.equals(one, "定") || TextUtils.equals(one, "热")) {
                return getPinyin();
            }

            return "#";
        }
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
