/*
 * Gathers statistic beans into the current one of three rotating containers and hands that
 * container's lists to StatisticEvent on commit. addStatisticBean appends system, transmit and ADM
 * entries and merges receive entries per key. commit then moves on to the next container in turn.
 */
package com.netease.lava.nertc.reporter.statistic;

import android.util.LongSparseArray;

import java.util.ArrayList;

public class StatisticManager {

    private StatisticContainer[] containerPool;

    private int curIndex;

    public StatisticManager(){
        curIndex = 0;
        // Three containers are used in rotation by commit; curIndex selects the one being filled.
        containerPool = new StatisticContainer[3];
        for (int i=0; i<containerPool.length; i++){
            containerPool[i] = new StatisticContainer();
        }
    }


    public void addStatisticBean(StatisticBean bean){
        addSystemInfo(bean.getSystemInfo());
        addTxStats(bean.getStatisticTx());
        addRxStats(bean.getStatisticRxSparseArray());
        addAdmStats(bean.getAdmStats());
    }

    public void commit(){
        // If no transmit entry has been added since the last rotation, nothing is sent and the
        // index stays put.
        if(containerPool[curIndex].mTxStatsList.isEmpty()){
            return;
        }
        StatisticEvent.commit(containerPool[curIndex].mSystemInfoList,
                containerPool[curIndex].mTxStatsList,
                containerPool[curIndex].mRxStatsList,
                containerPool[curIndex].mAdmStatsList
        );
        // Wraps around, for example index 2 advances to 0.
        curIndex = (curIndex+1)%containerPool.length;
    }



    private void addAdmStats(StatisticAdm bean){
        containerPool[curIndex].mAdmStatsList.add(bean);
    }

    private void addSystemInfo(StatisticSystemInfo bean){
        containerPool[curIndex].mSystemInfoList.add(bean);
    }

    private void addTxStats(StatisticTx statisticTx){
        containerPool[curIndex].mTxStatsList.add(statisticTx);
    }

    /**
     * Merges receive entries by key: if key 5 already holds two entries, it now holds three. A new
     * key gets a fresh list, and put stores it.
     */
    private void addRxStats(LongSparseArray<StatisticRx> sparseArray){
        LongSparseArray<ArrayList<StatisticRx>> array = containerPool[curIndex].mRxStatsList;

        int size = sparseArray.size();
        for (int i=0; i<size; i++){
            long key = sparseArray.keyAt(i);
            StatisticRx rx = sparseArray.valueAt(i);
            ArrayList<StatisticRx> list = array.get(key);
            if(list == null){
                list = new ArrayList<>();
            }
            list.add(rx);
            array.put(key, list);
        }
    }
}
