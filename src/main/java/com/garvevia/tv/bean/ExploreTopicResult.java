package com.garvevia.tv.bean;

import java.util.List;

/**
 * The topic row of the explore tab.
 */
public class ExploreTopicResult {

    private List<ExploreTopic> topics;

    public List<ExploreTopic> getTopics() {
        return topics;
    }
}
