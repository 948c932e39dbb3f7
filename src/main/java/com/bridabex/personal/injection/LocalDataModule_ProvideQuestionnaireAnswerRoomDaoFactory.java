/*
 * Exposes the QuestionnaireAnswerDao by handing the ApplicationDatabase from its provider to the
 * module's provideQuestionnaireAnswerRoomDao. get() and the static method of the same name share
 * one path. Callers with a database already in hand can call the static method directly, and
 * either way a null result is rejected.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.room.ApplicationDatabase;
import com.bridabex.personal.data.cache.room.QuestionnaireAnswerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideQuestionnaireAnswerRoomDaoFactory implements Factory<QuestionnaireAnswerDao> {
  private final LocalDataModule module;

  /**
   * Resolved afresh on each get() call, because the factory keeps only the provider.
   */
  private final Provider<ApplicationDatabase> applicationDatabaseProvider;

  public LocalDataModule_ProvideQuestionnaireAnswerRoomDaoFactory(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider) {
    this.module = module;
    this.applicationDatabaseProvider = applicationDatabaseProvider;
  }

  @Override
  public QuestionnaireAnswerDao get() {
    return provideQuestionnaireAnswerRoomDao(module, applicationDatabaseProvider.get());
  }

  public static LocalDataModule_ProvideQuestionnaireAnswerRoomDaoFactory create(
      LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider) {
    return new LocalDataModule_ProvideQuestionnaireAnswerRoomDaoFactory(module, applicationDatabaseProvider);
  }

  public static QuestionnaireAnswerDao provideQuestionnaireAnswerRoomDao(LocalDataModule instance,
      ApplicationDatabase applicationDatabase) {
    // checkNotNull turns a null DAO from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideQuestionnaireAnswerRoomDao(applicationDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
