/*
 * Static helpers that each assign one injected field of an ExtWordsContentProvider. The word and
 * picture repositories serve insert and delete, the database serves query, and the logger records
 * insert failures.
 */
package ru.prideren.englishwords.contentprovider;

import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.PictureRepository;

import app.catalog.AppDatabase;
import app.ui.CrashLogger;

public final class ExtWordsProviderInjector{
  public static void injectWordRepository(ExtWordsContentProvider instance,
      WordRepository wordRepository) {
    instance.wordRepository = wordRepository;
  }

  public static void injectAttachmentRepository(ExtWordsContentProvider instance,
      PictureRepository attachmentRepository) {
    instance.attachmentRepository = attachmentRepository;
  }

  public static void injectDataManager(ExtWordsContentProvider instance,
      AppDatabase dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectErrorLogger(ExtWordsContentProvider instance, CrashLogger errorLogger) {
    instance.errorLogger = errorLogger;
  }
}
