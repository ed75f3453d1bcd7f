package com.dorvavik.solmaid.registry;

import com.github.tartaricacid.touhoulittlemaid.entity.data.TaskDataRegister;

/**
 * The mod's TLM task data keys. The food journal no longer lives in task data (it is kept in
 * {@link com.dorvavik.solmaid.persistence.FoodJournalAttachment}), so there is no key to register.
 */
public class ModTaskDataKeys {
    public static void registerAll(TaskDataRegister register){ //在这里注册所有的TaskDataKey.
    }
}
