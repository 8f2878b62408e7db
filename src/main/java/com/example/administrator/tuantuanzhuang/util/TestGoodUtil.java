/*
 * Keeps an in-memory collection of GroupGoodUtil goods, with add, update by id, delete by id, a
 * membership test and a log dump of title, id and count.
 */
package com.example.administrator.tuantuanzhuang.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TestGoodUtil {

    /**
     * Static, so every TestGoodUtil instance reads and changes the same list.
     */
    public static List<GroupGoodUtil> list = new ArrayList<GroupGoodUtil>();

    /**
     *
     * 添加
     */

    //向集合中添加一条商品信息
    public boolean add(GroupGoodUtil goods){
        boolean flag = list.add(goods);
        if(flag){
            System.err.println("添加成功");
        }else{
            System.err.println("添加失败");
        }
        return flag;
    }

    /**
     *
     * 修改
     */
    //向集合中根据编号修改信息
    public void update(GroupGoodUtil goods){
        for (int i=0;i<list.size();i++) {
            // TextUtils.equals treats two null ids as equal, and the loop does not stop at the
            // first hit, so every entry with this id is replaced.
            if(TextUtils.equals(list.get(i).getId(), goods.getId())){
                list.set(i, goods);
                System.err.println("修改成功");
            }
        }
    }

    //根据编号删除商品信息
    public void delete(String id){
        for (int i=0;i<list.size();i++) {
            if(list.get(i).getId().equals(id)){
                list.remove(i);
                // Stepping back re-checks the slot the next element shifted into, so two adjacent
                // entries with the same id are both removed.
                i--;
            }
        }
    }

    //判断集合中是否存在相同的商品信息
    public boolean judge(GroupGoodUtil goods){
        return list.contains(goods);
    }

    //将集合中所有的商品信息显示出来
    public void query(){
        for(int i=0;i<list.size();i++){
            Log.e("list========",""+list.get(i).getTitle()+list.get(i).getId()+list.get(i).getNum());

        }
    }

}
