/*
 * Holds a single int, randNum, which reads 0 until setRandNum is called.
 */
package com.welvevio.kqcj.bean;


public class RandNumBean {


    private int randNum;

    public int getRandNum() {
        return randNum;
    }

    public void setRandNum(int randNum) {
        this.randNum = randNum;
    }
}
