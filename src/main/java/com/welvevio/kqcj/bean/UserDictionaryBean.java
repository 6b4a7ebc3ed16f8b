/*
 * Holds two lists of id-and-name choices. JobListBean inherits every field and accessor of
 * AgeListBean, so the same code can handle both lists.
 */
package com.welvevio.kqcj.bean;

import java.util.List;

/**
 * The age and job choices of the personal-data screen. The user's own choice is stored by id.
 */
public class UserDictionaryBean {

    /**
     * Both lists start null until set, so callers check them before iterating.
     */
    private List<AgeListBean> ageList;
    private List<JobListBean> jobList;

    public List<AgeListBean> getAgeList() {
        return ageList;
    }

    public void setAgeList(List<AgeListBean> ageList) {
        this.ageList = ageList;
    }

    public List<JobListBean> getJobList() {
        return jobList;
    }

    public void setJobList(List<JobListBean> jobList) {
        this.jobList = jobList;
    }

    /**
     * An age choice: the id is what is kept for the user and f_name is what is shown.
     */
    public static class AgeListBean {

        private int id;
        private String f_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getF_name() {
            return f_name;
        }

        public void setF_name(String f_name) {
            this.f_name = f_name;
        }
    }

    /**
     * A job choice: an id and a name, as an age choice has.
     */
    public static class JobListBean extends AgeListBean {
    }
}
