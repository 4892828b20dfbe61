/*
 * Holds the properties of one teacher as flat fields with paired getters and setters and no logic
 * of its own. Numeric fields are primitive ints that default to 0 when unset, while cost stays a
 * String, so no arithmetic or formatting happens here. Being Serializable, an instance can be
 * passed whole between components. Compared with PdBaseTeacherBean it has teacher_date and lacks
 * member_id, and the two share no supertype, so one can't stand in for the other.
 */
package com.qx.ymjy.bean;

import java.io.Serializable;

public class HzBaseTeacherBean implements Serializable {

    private int id;
    private String name;
    private String avatar;
    /**
     * Kept as a String, and nothing here parses or validates it as a date.
     */
    private String teacher_date;
    private int teaching_duration;
    /**
     * A String, not a number, so callers must parse it before comparing or summing costs.
     */
    private String cost;
    private String specialty_text;
    private String status_text;
    private String level_text;
    private String type_text;
    /**
     * An int like teaching_duration, so both read 0 when unset, which is indistinguishable from a
     * real zero.
     */
    private int teaching_age;
    private String class_address_type_text;
    /**
     * Stored apart from avatar, and nothing here derives one from the other, so each must be set
     * on its own.
     */
    private String full_avatar;
    private String full_background_pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTeacher_date() {
        return teacher_date;
    }

    public void setTeacher_date(String teacher_date) {
        this.teacher_date = teacher_date;
    }

    public int getTeaching_duration() {
        return teaching_duration;
    }

    public void setTeaching_duration(int teaching_duration) {
        this.teaching_duration = teaching_duration;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getSpecialty_text() {
        return specialty_text;
    }

    public void setSpecialty_text(String specialty_text) {
        this.specialty_text = specialty_text;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getLevel_text() {
        return level_text;
    }

    public void setLevel_text(String level_text) {
        this.level_text = level_text;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public int getTeaching_age() {
        return teaching_age;
    }

    public void setTeaching_age(int teaching_age) {
        this.teaching_age = teaching_age;
    }

    public String getClass_address_type_text() {
        return class_address_type_text;
    }

    public void setClass_address_type_text(String class_address_type_text) {
        this.class_address_type_text = class_address_type_text;
    }

    public String getFull_avatar() {
        return full_avatar;
    }

    public void setFull_avatar(String full_avatar) {
        this.full_avatar = full_avatar;
    }

    public String getFull_background_pic() {
        return full_background_pic;
    }

    public void setFull_background_pic(String full_background_pic) {
        this.full_background_pic = full_background_pic;
    }
}
