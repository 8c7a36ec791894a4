/*
 * Keeps chosen symbol names in an in-memory LinkedHashMap mirrored to a ValueHelper database. The
 * map is loaded when the singleton is built, and reads are served from it. put and remove change
 * the map at once and queue the matching database write, so the disk catches up after the call
 * returns. A separate comma-separated string from CustomGroupBean lists a custom group's symbols
 * and is not persisted.
 */
package com.stone.secure.database.manager;

import com.stone.secure.HSApplication;
import com.stone.secure.bean.CustomGroupBean;
import com.stone.secure.database.helper.ValueHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 获取商品的相关数据库操作
 */
public class ChooseManager {
    private ValueHelper mHelper;

    /**
     * A single worker runs queued writes one at a time in submission order, so a put followed by a
     * remove of the same name reaches the database in that order.
     */
    private ExecutorService mService = Executors.newSingleThreadExecutor();
    private LinkedHashMap<String, String> mCacheMap;

    private static ChooseManager manager = new ChooseManager();

    public static ChooseManager instance() {
        return manager;
    }

    private ChooseManager() {
        mHelper = new ValueHelper(HSApplication.getInstance(), "chooise_symbol");
        mCacheMap = mHelper.getAll();
    }

    public void put(String name, String value) {
        mCacheMap.put(name, value);
        mService.execute(new Runnable() {
            @Override
            public void run() {
                mHelper.put(name, value);
            }
        });


    }

    public void remove(String name) {
        mCacheMap.remove(name);
        mService.execute(new Runnable() {
            @Override
            public void run() {
                mHelper.remove(name);
            }
        });

    }


    public LinkedHashMap<String, String> getAll() {
        if (mCacheMap == null) {
            mCacheMap = mHelper.getAll();
        }
        return mCacheMap;
    }

    public Collection<String> getAllName() {
        if (mCacheMap == null) {
            mCacheMap = mHelper.getAll();
        }
        // Copies the keys, so the returned list can be changed without touching the cache.
        return new ArrayList<>(mCacheMap.keySet());
    }

    private String customGroupContent = "";

    public void setCustomGroupContent(CustomGroupBean bean) {
        customGroupContent = bean.getUserSymbols();
    }

    public Collection<String> getCustomGroupContent() {
        List<String> list = new ArrayList<>();
        if (customGroupContent != null && !customGroupContent.equals("")) {
            // split drops trailing empty strings, so "A,B," gives [A, B]; Arrays.asList yields a
            // fixed-size list, unlike the empty ArrayList returned when no content is set.
            list = Arrays.asList(customGroupContent.split(",").clone());
        }
        return list;
    }

    public boolean contains(String key) {
        return mCacheMap.containsKey(key);
    }
}
