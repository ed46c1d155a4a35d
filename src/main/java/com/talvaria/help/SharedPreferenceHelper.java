/*
 * Reads and writes small settings in two private SharedPreferences files. The KEY_CONFIG_LOGIN
 * file holds a dialog int and the user id, and the KEY_BMI file holds sex, age, height and weight.
 * Each save opens its file, edits one key and calls apply, which updates the in-memory copy at
 * once and writes to disk in the background, so a later get in the same process already sees the
 * value. Each get falls back to a fixed default when the key was never saved. Only getDialog reads
 * through MyApplication.getInstance() instead of a passed Context, so that instance must exist
 * before getDialog is called.
 */
package com.talvaria.help;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvaria.base.MyApplication;

public class SharedPreferenceHelper {
    //声明一个保存用户模块的关键字
    private final static String KEY_CONFIG_LOGIN="voice_assistant_login";
    private final static String USER_ID="t_id";
    //声明一个BMI 模块的关键字
    private final static String KEY_BMI="bmi";
    private final static String SEX="sex";
    private final static String AGE="age";
    private final static String HEIGHT="height";
    private final static String WEIGHT="weight";
    /**
     * Uses the literal key "dialog" rather than a constant, and getDialog reads the same literal,
     * so the two must change together.
     */
    public static void  saveDialog(Context context,int dialog){
        SharedPreferences.Editor dataDialog=context.getSharedPreferences(KEY_CONFIG_LOGIN,Context.MODE_PRIVATE).edit();
        dataDialog.putInt("dialog",dialog);
        dataDialog.apply();
    }
    public static int  getDialog(){
      SharedPreferences  datadialog=MyApplication.getInstance().getSharedPreferences(KEY_CONFIG_LOGIN,Context.MODE_PRIVATE);
        // Yields 0 when no dialog value has been saved.
        int dialog=datadialog.getInt("dialog",0);
        return dialog;
    }

    public static void  saveUserID(Context context,String t_id){
        //获取操作SharedPreferences对象
        SharedPreferences.Editor dataLogin=context.getSharedPreferences(KEY_CONFIG_LOGIN,Context.MODE_PRIVATE).edit();
        dataLogin.putString(USER_ID, t_id);
        dataLogin.apply();

    }

    public static String  getUerID(Context context){
        SharedPreferences dataLogin=context.getSharedPreferences(KEY_CONFIG_LOGIN,Context.MODE_PRIVATE);

        // Falls back to the string "0" when no id was saved, and callers cannot tell that apart
        // from a saved id of "0".
        String t_id=dataLogin.getString(USER_ID, "0");
        return t_id;
    }



    public static void saveSex(Context context, String sex ){
        SharedPreferences.Editor  sp1 = context.getSharedPreferences(KEY_BMI,Context.MODE_PRIVATE).edit();
        sp1.putString(SEX,sex);
        sp1.apply();
    }
    public static String getSex(Context context){
        SharedPreferences sharedPreferences =context.getSharedPreferences(KEY_BMI,Context.MODE_PRIVATE);
        // Defaults to "男" when no sex was saved.
        String sex =sharedPreferences.getString(SEX,"男");
        return sex;
    }

    public static void saveAge(Context context, int age ){
        SharedPreferences.Editor  sp1 = context.getSharedPreferences(KEY_BMI,Context.MODE_PRIVATE).edit();
        sp1.putInt(AGE,age);
        sp1.apply();
    }
    public static Integer getAge(Context context){
        SharedPreferences sharedPreferences =context.getSharedPreferences(KEY_BMI,Context.MODE_PRIVATE);
        // Defaults to 20, and the int is boxed on return, so the Integer result is never null.
        int age =sharedPreferences.getInt(AGE,20);
        return age;
    }


    public static void saveHeight(Context context, int height ){
        SharedPreferences.Editor  sp1 = context.getSharedPreferences(KEY_BMI,Context.MODE_PRIVATE).edit();
        sp1.putInt(HEIGHT,height);
        sp1.apply();
    }
    public static Integer getHeight(Context context){
        SharedPreferences sharedPreferences =context.getSharedPreferences(KEY_BMI,Context.MODE_PRIVATE);
        int height =sharedPreferences.getInt(HEIGHT,170);
        return height;
    }

    public static void saveWeight(Context context, int weight ){
        SharedPreferences.Editor  sp1 = context.getSharedPreferences(KEY_BMI,Context.MODE_PRIVATE).edit();
        sp1.putInt(WEIGHT,weight);
        sp1.apply();
    }
    public static Integer getWeight(Context context){
        SharedPreferences sharedPreferences =context.getSharedPreferences(KEY_BMI,Context.MODE_PRIVATE);
        int weight =sharedPreferences.getInt(WEIGHT,60);
        return weight;
    }


}
