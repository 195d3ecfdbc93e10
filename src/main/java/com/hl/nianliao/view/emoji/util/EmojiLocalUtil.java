/*
 * Builds the emoji table from the assets file "emojis". getEmojiFile reads its lines as UTF-8, and
 * getLocalEmoji turns each line into a grid bean plus a token-to-drawable-name map entry, bundled
 * into one EmojiMapBean of the kind EmojiUtils and EmojiLayout read from DataBus.
 */
package com.hl.nianliao.view.emoji.util;

import android.content.Context;

import com.hl.nianliao.biz2.model.emoji.EmojiMapBean;
import com.hl.nianliao.biz2.model.emoji.EmoticonBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmojiLocalUtil {

    public static EmojiMapBean getLocalEmoji(Context context){

        List<String> list=getEmojiFile(context);
        // A missing or empty file yields null rather than an empty bean.
        if(list!=null&&list.size()>0){

            List<EmoticonBean>  itemBeanList=new ArrayList<>();
            Map<String,String> map =new HashMap<>();

            int resId=0;
            for(int i=0;i<list.size();i++){
                EmoticonBean emoticonBean=null;

                String ixIsStr=list.get(i);
                // Each line has the form "file.ext,token"; for example, "a.png,[x]" gives
                // drawableId "a" and value "[x]". A line lacking a comma or a dot throws.
                String temp[]=ixIsStr.split(",");

                String drawableId = temp[0].substring(0, temp[0].lastIndexOf("."));
                String value=temp[1];

                // The map entry is added even when no drawable has that name.
                map.put(value,drawableId);

                int id = context.getResources().getIdentifier(drawableId, "drawable", context.getPackageName());
                if(id!=0){
                    // resId is taken from the thirteenth line (index 12) only when its drawable
                    // resolves; otherwise it stays 0.
                    if(i==12){
                        resId=id;
                    }
                     emoticonBean=new EmoticonBean("text","0",id,value);
                }

                // Unresolved names still add a null entry, which keeps list positions aligned with
                // file lines.
                itemBeanList.add(emoticonBean);
            }



           return new EmojiMapBean("text","0",resId, itemBeanList,map);
        }

        return null;

    }


    // 逐行读取 assets 中的 emojis 文件
    public static List<String> getEmojiFile(Context context){
        try {

            List<String> list = new ArrayList<String>();
            InputStream in = context.getResources().getAssets().open("emojis");
            BufferedReader br = new BufferedReader(new InputStreamReader(in,"UTF-8"));
            String str = null;
            while ((str = br.readLine()) != null) {
                list.add(str);
            }
            return list;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
