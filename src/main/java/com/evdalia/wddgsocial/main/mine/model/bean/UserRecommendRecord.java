/*
 * Serializable wrapper around a public list of RecommendUser.
 */
package com.evdalia.wddgsocial.main.mine.model.bean;

import java.io.Serializable;
import java.util.List;

public class UserRecommendRecord implements Serializable{
    public List<RecommendUser> recommendUsers;
}
