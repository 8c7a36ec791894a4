package com.stone.secure.utils;

import com.stone.secure.R;

import java.util.Random;

public class StringUtil {

    // 热门话题里随机显示的用户头像
    private static final int[] HOT_USER_HEADS = {
            R.mipmap.icon_me_zs_head,
            R.mipmap.icon_me_ty_head,
            R.drawable.img_defalut_head,
            R.drawable.head_pic_gray
    };
    private static final Random random = new Random();

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 手机号中间4位显示为*，如 13812345678 -> 138****5678；不足11位的原样返回
     */
    public static String hideCenter4CharforMobilePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static int getHotUserHead() {
        return HOT_USER_HEADS[random.nextInt(HOT_USER_HEADS.length)];
    }

    /**
     * 解析失败返回0
     */
    public static double getDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0;
        }
    }

    public static float getFloat(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isEmail(String str) {
        return RegexUtils.isEmail(str);
    }
}
