/*
 * Maps a JSON object whose collection key holds an array. Gson builds each element as a
 * CollectionEntity, taking the type from the list's declared element type. The list is null when
 * the key is absent and empty for an empty array.
 */
package com.example.administrator.tuantuanzhuang.util;

import java.util.List;

public class CollectioData {
    private List<CollectionEntity> collection;

    public List<CollectionEntity> getCollection() {
        return collection;
    }

    public void setCollection(List<CollectionEntity> collection) {
        this.collection = collection;
    }

    /**
     * Static, so entries can be created on their own, with no CollectioData instance around them.
     */
    public static class CollectionEntity {
        private String pid;
        private String name;
        private String lipic;
        private String description;
        private String price;
        /**
         * inventory and record are text. Through GsonUtil a numeric JSON value here arrives as its
         * digits, so 12 becomes "12", and callers parse it themselves.
         */
        private String inventory;
        private String record;
        private String hints;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLipic() {
            return lipic;
        }

        public void setLipic(String lipic) {
            this.lipic = lipic;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public String getHints() {
            return hints;
        }

        public void setHints(String hints) {
            this.hints = hints;
        }
    }
}
