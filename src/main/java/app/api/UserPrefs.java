/*
 * Wraps one SPUtils preference file in static getters and setters. It stores the user profile, age
 * and job choices with their ids, the coupon total, privacy consent, the auth token and a login
 * flag. RetrofitClient's header interceptor reads getToken on every request, so saveLogin and
 * clear change the headers of the next API call. Every key is a fixed string, so renaming one
 * makes the value already stored under it unreadable.
 */
package app.api;

import com.blankj.utilcode.util.SPUtils;
import com.welvevio.kqcj.bean.LoginBean;

/**
 * 用户文件信息存储与读取类
 */
public class UserPrefs {

    /**
     * Opened once when the class loads and shared by every method.
     */
    private static SPUtils prefs = SPUtils.getInstance("com.welvevio.kqcj_sp_name");

    // 读取方法
    public static String getAgeDic() { // 对应 AgeDic
        return prefs.getString("com.welvevio.kqcj_sp_ageDic");
    }

    public static int getAgeDicId() { // 对应 AgeDicId
        return prefs.getInt("com.welvevio.kqcj_sp_agedic_id");
    }

    public static boolean isPrivacyAccepted() { // 对应 Privacy
        return prefs.getBoolean("com.welvevio.kqcj_sp_privacy_id");
    }

    public static int getCouponTotal() { // 对应 CouponTotal
        return prefs.getInt("com.welvevio.kqcj_sp_coupontotal");
    }

    public static String getJobDic() { // 对应 JobDic
        return prefs.getString("com.welvevio.kqcj_sp_jobDic");
    }

    public static int getJobDicId() { // 对应 JobDicId
        return prefs.getInt("com.welvevio.kqcj_sp_jobdic_id");
    }

    public static String getPhone() { // 对应 Phone
        return prefs.getString("com.welvevio.kqcj_sp_phone");
    }

    /**
     * Callers such as the header interceptor treat a null or empty result as no token.
     */
    public static String getToken() { // 对应 Token
        return prefs.getString("com.welvevio.kqcj_sp_token");
    }

    public static String getImg() { // 对应 UserImg
        return prefs.getString("com.welvevio.kqcj_sp_img");
    }

    public static String getName() { // 对应 UserName
        return prefs.getString("com.welvevio.kqcj_sp_name");
    }

    public static int getSex() { // 对应 UserSex
        return prefs.getInt("com.welvevio.kqcj_sp_sex");
    }

    /**
     * The explicit false default means a missing key, for example after clear, reads as logged
     * out.
     */
    public static boolean isLoggedIn() { // 对应 Login
        return prefs.getBoolean("com.welvevio.kqcj_sp_login", false);
    }

    // 清除所有数据
    public static void clear() {
        // Removes every key in this file, the token included, so later requests go without
        // jwtToken and isLoggedIn returns false.
        prefs.clear();
    }


    // Setter 方法
    public static void setAgeDic(String ageDic) { prefs.put("com.welvevio.kqcj_sp_ageDic", ageDic); }
    public static void setAgeDicId(int ageDicId) { prefs.put("com.welvevio.kqcj_sp_agedic_id", ageDicId); }
    public static void setPrivacyAccepted(boolean privacyAccepted) { prefs.put("com.welvevio.kqcj_sp_privacy_id", privacyAccepted); }
    public static void setCouponTotal(int couponTotal) { prefs.put("com.welvevio.kqcj_sp_coupontotal", couponTotal); }
    public static void setJobDic(String jobDic) { prefs.put("com.welvevio.kqcj_sp_jobDic", jobDic); }
    public static void setJobDicId(int jobDicId) { prefs.put("com.welvevio.kqcj_sp_jobdic_id", jobDicId); }

    /**
     * Stores only the token and the phone number; the login flag is written only by setLoggedIn.
     * The loginBean argument is dereferenced at once, so it must not be null.
     */
    public static void saveLogin(LoginBean loginBean) {
        prefs.put("com.welvevio.kqcj_sp_token", loginBean.getJwtToken());
        setPhone(loginBean.getUserMobile());
    }

    public static void setPhone(String phone) { prefs.put("com.welvevio.kqcj_sp_phone", phone); }
    public static void setImg(String img) { prefs.put("com.welvevio.kqcj_sp_img", img); }
    public static void setName(String name) { prefs.put("com.welvevio.kqcj_sp_name", name); }
    public static void setSex(int sex) { prefs.put("com.welvevio.kqcj_sp_sex", sex); }
    public static void setLoggedIn(boolean loggedIn) { prefs.put("com.welvevio.kqcj_sp_login", loggedIn); }
}
